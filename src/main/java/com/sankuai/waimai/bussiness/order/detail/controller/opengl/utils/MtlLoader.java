/*
 * Parses a Wavefront MTL material file from the app assets into a map from material name to
 * Material. Lines are read in order: a newmtl line starts a new Material, and the property lines
 * after it set fields on that material. A material is put into the map when the next newmtl
 * appears or the file ends. parseColor turns each 0–1 float triple into a packed RGB int. Keywords
 * it does not handle are skipped, and textureId is left for other code to fill.
 */
package com.sankuai.waimai.bussiness.order.detail.controller.opengl.utils;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.StringTokenizer;

public final class MtlLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    static public final class Material {
        public String name;

        /**
         * Packed colour ints made by Color.rgb; they stay 0 when the file has no matching line.
         */
        public int ambient;
        public int diffuse;
        public int specular;

        public float shininess;
        /**
         * Opacity from the d line; with no d line the material stays fully opaque.
         */
        public float alpha = 1.0f;

        public String ambientMap;
        public String diffuseMap;
        public String specularMap;
        public String shininessMap;
        public String alphaMap;
        public String bumpMap;

        /** The GL texture made from diffuseMap by ObjLoader, -1 while there is none. */
        public int textureId = -1;
    }

    /**
     * Returns an empty map for null resources or an empty name, and throws if the asset cannot be
     * opened or a value fails to parse.
     */
    public static HashMap<String, Material> loadMaterials(String fileName, Resources resources) throws Exception {
        if (PatchProxy.isSupport(new Object[]{fileName, resources}, null, changeQuickRedirect, true, "7582ff9c350f525f8eeff6a8d44d1579", 4611686018427387904L)) {
            return (HashMap<String, Material>)PatchProxy.accessDispatch(new Object[]{fileName, resources}, null, changeQuickRedirect, true, "7582ff9c350f525f8eeff6a8d44d1579");
        }

        HashMap<String, Material> result = new HashMap<String, Material>();

        if (null == resources || TextUtils.isEmpty(fileName)) {
            return result;
        }

        InputStream inStream = null;
        try {
            inStream = resources.getAssets().open(fileName);
            InputStreamReader inStreamR = new InputStreamReader(inStream);
            BufferedReader reader = new BufferedReader(inStreamR);
            String line;

            Material currentMaterial = null;

            while (null != (line = reader.readLine())) {
                // Only a '#' in the very first column marks a comment, so an indented comment line
                // still gets tokenized.
                if (line.length() == 0 || line.charAt(0) == '#') {
                    // Empty line or a comment, ignore
                    continue;
                }

                // Splits on spaces only, so tabs stay inside the tokens.
                StringTokenizer st = new StringTokenizer(line, " ");
                int count = st.countTokens();

                if (count == 0) {
                    continue;
                }

                String keyword = st.nextToken();

                // Removing tabs from the keyword lets tab-indented lines such as "\tKd 1 1 1"
                // still match.
                keyword = keyword.replaceAll("\\t", "");
                keyword = keyword.replaceAll(" ", "");

                if (keyword.equals("newmtl")) {
                    // A newmtl line with no name gets the name "def".
                    String name = ((st.hasMoreTokens()) ? st.nextToken() : "def");

                    if (currentMaterial != null) {
                        // The map is keyed by name, so a later material with the same name
                        // replaces the earlier one.
                        result.put(currentMaterial.name, currentMaterial);
                    }

                    currentMaterial = new Material();

                    currentMaterial.name = name;
                } else if (keyword.equals("Ka")) {
                    // Property lines rely on an earlier newmtl line having set currentMaterial.
                    currentMaterial.ambient = parseColor(st);

                } else if (keyword.equals("Kd")) {
                    currentMaterial.diffuse = parseColor(st);

                } else if (keyword.equals("Ks")) {
                    currentMaterial.specular = parseColor(st);

                } else if (keyword.equals("Ns")) {
                    // A missing value token makes nextToken throw, and the catch below rethrows
                    // that as an Exception.
                    currentMaterial.shininess = Float.parseFloat(st.nextToken());

                } else if (keyword.equals("d")) {
                    currentMaterial.alpha = Float.parseFloat(st.nextToken());

                } else if (keyword.equals("map_Ka")) {
                    currentMaterial.ambientMap = st.nextToken();

                } else if (keyword.equals("map_Kd")) {
                    // Only the first token is kept, so a map path that contains spaces is cut at
                    // the first space.
                    currentMaterial.diffuseMap = st.nextToken();

                } else if (keyword.equals("map_Ks")) {
                    currentMaterial.specularMap = st.nextToken();

                } else if (keyword.equals("map_Ns")) {
                    currentMaterial.shininessMap = st.nextToken();

                } else if (keyword.equals("map_d") || keyword.equals("map_Tr")) {
                    currentMaterial.alphaMap = st.nextToken();

                } else if (keyword.equals("map_Bump")) {
                    currentMaterial.bumpMap = st.nextToken();
                }
            }

            // The last material has no newmtl after it, so it is stored here.
            if (null != currentMaterial) {
                result.put(currentMaterial.name, currentMaterial);
            }

            reader.close();
        } catch (Exception e) {
            // The new exception keeps e's message but takes e's cause, not e itself.
            throw new Exception(e.getMessage(), e.getCause());
        } finally {
            // Closing in finally releases the asset stream on every path, including the error
            // path.
            if (null != inStream) {
                try {
                    inStream.close();
                } catch (Exception ignored) {
                }
            }
        }

        return result;
    }

    private static int parseColor(StringTokenizer st) {
        if (PatchProxy.isSupport(new Object[]{st}, null, changeQuickRedirect, true, "01771aeb91144c381127516128753d80", 4611686018427387904L)) {
            return ((Integer)PatchProxy.accessDispatch(new Object[]{st}, null, changeQuickRedirect, true, "01771aeb91144c381127516128753d80")).intValue();
        }
        // For example, "Kd 1.0 0.5 0" gives rgb(255, 127, 0), because the cast truncates 127.5;
        // Color.rgb sets alpha to 0xFF.
        return Color.rgb((int)(255f * Float.parseFloat(st.nextToken())), (int)(255f * Float.parseFloat(st.nextToken())), (int)(255f * Float.parseFloat(st.nextToken())));
    }
}
