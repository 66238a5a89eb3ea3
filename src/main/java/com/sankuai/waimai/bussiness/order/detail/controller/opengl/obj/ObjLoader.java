package com.sankuai.waimai.bussiness.order.detail.controller.opengl.obj;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.text.TextUtils;

import com.sankuai.waimai.bussiness.order.detail.controller.opengl.utils.MtlLoader;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads a Wavefront OBJ model from the assets into parts, one per material ("usemtl"), each a list
 * of triangles: three floats a vertex position, three a normal. Materials come from the "mtllib"
 * file through MtlLoader; a material's diffuse map becomes its GL texture, so load runs on the GL
 * thread.
 */
public final class ObjLoader {

    public static final class ObjPart {
        public float[] vertices;
        public float[] normals;
        public MtlLoader.Material material;
    }

    private ObjLoader() {
    }

    public static ArrayList<ObjPart> load(String fileName, Resources resources) throws Exception {
        List<float[]> positions = new ArrayList<>();
        List<float[]> normals = new ArrayList<>();
        HashMap<String, MtlLoader.Material> materials = new HashMap<>();
        ArrayList<ObjPart> parts = new ArrayList<>();
        List<Float> partVertices = new ArrayList<>();
        List<Float> partNormals = new ArrayList<>();
        MtlLoader.Material material = null;
        InputStream inputStream = resources.getAssets().open(fileName);
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] tokens = line.trim().split("\\s+");
                if (tokens.length < 2 || tokens[0].startsWith("#")) {
                    continue;
                }
                if (tokens[0].equals("v")) {
                    positions.add(parseVector(tokens));
                } else if (tokens[0].equals("vn")) {
                    normals.add(parseVector(tokens));
                } else if (tokens[0].equals("mtllib")) {
                    materials.putAll(MtlLoader.loadMaterials(tokens[1], resources));
                } else if (tokens[0].equals("usemtl")) {
                    addPart(parts, partVertices, partNormals, material);
                    material = materials.get(tokens[1]);
                } else if (tokens[0].equals("f")) {
                    // a polygon is cut into a fan of triangles from its first corner
                    for (int i = 2; i + 1 < tokens.length; i++) {
                        addTriangle(partVertices, partNormals, positions, normals, tokens[1], tokens[i], tokens[i + 1]);
                    }
                }
            }
        } finally {
            reader.close();
        }
        addPart(parts, partVertices, partNormals, material);
        for (MtlLoader.Material each : materials.values()) {
            each.textureId = loadTexture(each.diffuseMap, resources);
        }
        return parts;
    }

    private static float[] parseVector(String[] tokens) {
        float[] vector = new float[3];
        for (int i = 0; i < 3 && i + 1 < tokens.length; i++) {
            vector[i] = Float.parseFloat(tokens[i + 1]);
        }
        return vector;
    }

    private static void addTriangle(List<Float> outVertices, List<Float> outNormals, List<float[]> positions,
                                    List<float[]> normals, String... corners) {
        float[][] points = new float[3][];
        float[][] cornerNormals = new float[3][];
        for (int i = 0; i < 3; i++) {
            // "v", "v/vt", "v//vn" or "v/vt/vn", indices from 1, negative from the end
            String[] index = corners[i].split("/");
            points[i] = positions.get(resolve(index[0], positions.size()));
            cornerNormals[i] = index.length > 2 && !TextUtils.isEmpty(index[2])
                    ? normals.get(resolve(index[2], normals.size())) : null;
        }
        float[] faceNormal = faceNormal(points[0], points[1], points[2]);
        for (int i = 0; i < 3; i++) {
            float[] normal = cornerNormals[i] != null ? cornerNormals[i] : faceNormal;
            for (int k = 0; k < 3; k++) {
                outVertices.add(points[i][k]);
                outNormals.add(normal[k]);
            }
        }
    }

    private static int resolve(String index, int size) {
        int value = Integer.parseInt(index);
        return value < 0 ? size + value : value - 1;
    }

    private static float[] faceNormal(float[] a, float[] b, float[] c) {
        float ux = b[0] - a[0], uy = b[1] - a[1], uz = b[2] - a[2];
        float vx = c[0] - a[0], vy = c[1] - a[1], vz = c[2] - a[2];
        float x = uy * vz - uz * vy, y = uz * vx - ux * vz, z = ux * vy - uy * vx;
        float length = (float) Math.sqrt(x * x + y * y + z * z);
        return length == 0 ? new float[]{0, 0, 1} : new float[]{x / length, y / length, z / length};
    }

    private static void addPart(ArrayList<ObjPart> parts, List<Float> vertices, List<Float> normals,
                                MtlLoader.Material material) {
        if (vertices.isEmpty()) {
            return;
        }
        ObjPart part = new ObjPart();
        part.vertices = toArray(vertices);
        part.normals = toArray(normals);
        part.material = material;
        parts.add(part);
        vertices.clear();
        normals.clear();
    }

    private static float[] toArray(List<Float> values) {
        float[] array = new float[values.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = values.get(i);
        }
        return array;
    }

    private static int loadTexture(String fileName, Resources resources) throws Exception {
        if (TextUtils.isEmpty(fileName)) {
            return -1;
        }
        InputStream inputStream = resources.getAssets().open(fileName);
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(inputStream);
        } finally {
            inputStream.close();
        }
        if (bitmap == null) {
            return -1;
        }
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        bitmap.recycle();
        return textures[0];
    }
}
