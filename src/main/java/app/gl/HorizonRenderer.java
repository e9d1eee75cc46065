package app.gl;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

import app.engine.RenderState;

public final class HorizonRenderer {

    public int program = GlUtils.createProgram(RenderState.getShaders().getVertexShaders().getPlainLine(), RenderState.getShaders().getFragmentShaders().getPlainLine());

    public int matrixLocation = GLES20.glGetUniformLocation(this.program, "uUnitedMatrix");

    public int positionLocation = GLES20.glGetAttribLocation(this.program, "aPosition");

    public final FloatBuffer vertexBuffer = GlUtils.createFloatBuffer(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, -1.0f, 0.0f, 0.0f, 0.0f, -1.0f, 0.0f});

    public final void draw() {
        GLES20.glUseProgram(this.program);
        // Uses the view matrix, where the circle and planet renderers use the projection matrix.
        GLES20.glUniformMatrix4fv(this.matrixLocation, 1, false, RenderState.getCamera().getViewMatrix(), 0);
        GLES20.glLineWidth(2.0f);
        GLES20.glEnableVertexAttribArray(this.positionLocation);
        GLES20.glVertexAttribPointer(this.positionLocation, 3, GLES20.GL_FLOAT, false, 3 * 4, this.vertexBuffer);
        // The four unit points close into a diamond in the xy plane.
        GLES20.glDrawArrays(GLES20.GL_LINE_LOOP, 0, 4);
    }
}
