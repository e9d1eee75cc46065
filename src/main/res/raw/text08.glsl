/* star names set uRatio and uSizeExtra and sit below their star; constellation names leave both 0 and sit on their centre */
uniform mat4 uUnitedMatrix;
uniform float uSizeExtra;
uniform float uGravityX;
uniform float uGravityY;
uniform float uScreenSizeFactor;
uniform float uRatio;
attribute vec3 aPosition;
varying vec2 vUp;
void main() {
    vUp = vec2(uGravityX, uGravityY);
    gl_Position = uUnitedMatrix * vec4(aPosition, 1.0);
    if (uRatio > 0.0) {
        gl_Position.xy -= vec2(vUp.x * uRatio, vUp.y / uRatio) * (0.05 + 0.003 * uSizeExtra) * gl_Position.w;
    }
    gl_PointSize = 250.0 * uScreenSizeFactor;
}
