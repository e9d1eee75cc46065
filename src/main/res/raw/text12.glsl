uniform mat4 uUnitedMatrix;
uniform float uGravityX;
uniform float uGravityY;
uniform float uScreenSizeFactor;
attribute vec3 aPosition;
varying vec2 vUp;
void main() {
    vUp = vec2(uGravityX, uGravityY);
    gl_Position = uUnitedMatrix * vec4(aPosition, 1.0);
    gl_PointSize = 250.0 * uScreenSizeFactor;
}
