/*
 * GLES 2.0 helpers: one compiles shader source into a shader object, one throws if GL has an error
 * flag pending, and one reads a text asset as UTF-8. The GL calls need a current GL context on the
 * calling thread.
 */
package com.sankuai.waimai.bussiness.order.detail.controller.opengl.utils;

import android.content.res.Resources;
import android.opengl.GLES20;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 着色器相关
 */
public final class ShaderUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the shader handle, or 0 if creation or compilation fails; the compile log is never
     * read, so a caller only sees the 0.
     */
    public static int compileShader(int type, String shaderCode) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(type), shaderCode}, null, changeQuickRedirect, true, "319eccd5e8fc21c2c426f29c55fa8372", 4611686018427387904L)) {
            return ((Integer)PatchProxy.accessDispatch(new Object[]{Integer.valueOf(type), shaderCode}, null, changeQuickRedirect, true, "319eccd5e8fc21c2c426f29c55fa8372")).intValue();
        }
        //获取一个着色器对象
        int shader = GLES20.glCreateShader(type);

        // glCreateShader returns 0 on failure, and that 0 is passed on unchanged.
        if (shader != 0) {
            //向着色器提供源代码
            GLES20.glShaderSource(shader, shaderCode);
            //编译
            GLES20.glCompileShader(shader);

            //创建一个长度为1的数组
            int[] compiled = new int[1];
            //获取当前的着色器对象的编译状态存入刚创建的数组
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
            //如果着色器代码编译失败
            if (compiled[0] == 0) {
                //删除着色器对象
                GLES20.glDeleteShader(shader);
                // The failed shader is deleted before 0 is returned, so callers must check for 0
                // before they attach it.
                shader = 0;
            }
        }

        return shader;
    }

    /**
     * Call right after a GL operation; the message gives the name passed in and the numeric GL
     * error code.
     */
    public static void checkGlError(String glOperation) {
        if (PatchProxy.isSupport(new Object[]{glOperation}, null, changeQuickRedirect, true, "197008764d04e2b87dfaf740d275bd59", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{glOperation}, null, changeQuickRedirect, true, "197008764d04e2b87dfaf740d275bd59");
            return;
        }
        int error = 0;
        // Only one error flag is read per call; if several are set, the others stay for later
        // glGetError calls.
        if ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            //抛出如下异常
            throw new RuntimeException(glOperation + ": glError " + error);
        }
    }

    /**
     * Returns null when the asset cannot be opened or read, because the exception is printed and
     * not thrown.
     */
    public static String readAssetText(String name, Resources resources) {
        if (PatchProxy.isSupport(new Object[]{name, resources}, null, changeQuickRedirect, true, "3956213095f6563886d09afa9a12d5d1", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(new Object[]{name, resources}, null, changeQuickRedirect, true, "3956213095f6563886d09afa9a12d5d1");
        }
        InputStream inputStream = null;
        String content = null;
        try {
            inputStream = resources.getAssets().open(name);
            int size = -1;
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Reads one byte per call and buffers the whole file in memory.
            while ((size = inputStream.read()) != -1) {
                byteArrayOutputStream.write(size);
            }
            byte[] buffer = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            inputStream.close();
            // Decodes the collected bytes as UTF-8.
            content = new String(buffer, "UTF-8");
            // 统一换行
            content = content.replaceAll("\\r\\n", "\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }
}
