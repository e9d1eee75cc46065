package app.gl;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

import app.engine.RenderState;

public final class AxisRenderer {

    public int program = GlUtils.createProgram(RenderState.getConfigLoader().getSettings().getText03(), RenderState.getConfigLoader().getStateHolder().getText3());

    public int matrixLocation = GLES20.glGetUniformLocation(this.program, "uUnitedMatrix");

    public int positionLocation = GLES20.glGetAttribLocation(this.program, "aPosition");

    public final FloatBuffer vertexBuffer = GlUtils.createFloatBuffer(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, -1.0f, 0.0f, 0.0f, 0.0f, -1.0f, 0.0f});

    public final void draw() {
        GLES20.glUseProgram(this.program);
        // Uses the view matrix, where the circle and shape renderers use the projection matrix.
        GLES20.glUniformMatrix4fv(this.matrixLocation, 1, false, RenderState.getCamera().getViewMatrix(), 0);
        GLES20.glLineWidth(2.0f);
        GLES20.glEnableVertexAttribArray(this.positionLocation);
        GLES20.glVertexAttribPointer(this.positionLocation, 3, 5126, false, 3 * 4, this.vertexBuffer);
        // Mode 2 is GL_LINE_LOOP, so the four unit points close into a diamond in the xy plane.
        GLES20.glDrawArrays(2, 0, 4);
    }
}
