package com.sankuai.waimai.bussiness.order.detail.controller.opengl.spirits;

import android.content.res.Resources;
import android.opengl.GLES20;

import com.sankuai.waimai.bussiness.order.detail.controller.opengl.utils.MatrixHelper;
import com.sankuai.waimai.bussiness.order.detail.controller.opengl.utils.ShaderUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * One part of a 3D model drawn on the map's GL surface: its triangles lit from MatrixHelper's
 * light, coloured by its material's texture (read at the texture's centre) or a light grey, at the
 * material's alpha. The GL program is made on the first draw, on the GL thread.
 */
public class ModelSpirit extends SpiritTransform {
    private static final String VERTEX_SHADER = "uniform mat4 uMVPMatrix;\n"
            + "uniform vec3 uLightPos;\n"
            + "attribute vec3 aPosition;\n"
            + "attribute vec3 aNormal;\n"
            + "varying float vLight;\n"
            + "void main() {\n"
            + "  gl_Position = uMVPMatrix * vec4(aPosition, 1.0);\n"
            + "  vLight = 0.4 + 0.6 * max(dot(normalize(aNormal), normalize(uLightPos - aPosition)), 0.0);\n"
            + "}\n";
    private static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "uniform sampler2D uTexture;\n"
            + "uniform float uHasTexture;\n"
            + "uniform float uAlpha;\n"
            + "varying float vLight;\n"
            + "void main() {\n"
            + "  vec3 color = mix(vec3(0.85), texture2D(uTexture, vec2(0.5)).rgb, uHasTexture);\n"
            + "  gl_FragColor = vec4(color * vLight, uAlpha);\n"
            + "}\n";

    private final FloatBuffer vertexBuffer;
    private final FloatBuffer normalBuffer;
    private final int vertexCount;
    private final int textureId;
    private final float alpha;
    private int program;

    public ModelSpirit(Resources resources, float[] vertices, float[] normals, int textureId, float alpha) {
        this.vertexBuffer = toBuffer(vertices);
        this.normalBuffer = toBuffer(normals);
        this.vertexCount = vertices.length / 3;
        this.textureId = textureId;
        this.alpha = alpha;
    }

    private static FloatBuffer toBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values);
        buffer.position(0);
        return buffer;
    }

    @Override
    public void apply(float[] mvpMatrix, float[] viewMatrix) {
        if (program == 0) {
            program = GLES20.glCreateProgram();
            GLES20.glAttachShader(program, ShaderUtils.compileShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
            GLES20.glAttachShader(program, ShaderUtils.compileShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
            GLES20.glLinkProgram(program);
        }
        GLES20.glUseProgram(program);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMVPMatrix"), 1, false, mvpMatrix, 0);
        if (MatrixHelper.lightPosBuffer != null) {
            GLES20.glUniform3fv(GLES20.glGetUniformLocation(program, "uLightPos"), 1, MatrixHelper.lightPosBuffer);
        }
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uAlpha"), alpha);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uHasTexture"), textureId == -1 ? 0.0f : 1.0f);
        if (textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture"), 0);
        }
        if (alpha < 1.0f) {
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        }
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int normal = GLES20.glGetAttribLocation(program, "aNormal");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 3, GLES20.GL_FLOAT, false, 12, vertexBuffer);
        GLES20.glEnableVertexAttribArray(normal);
        GLES20.glVertexAttribPointer(normal, 3, GLES20.GL_FLOAT, false, 12, normalBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(normal);
        ShaderUtils.checkGlError("ModelSpirit.apply");
    }
}
