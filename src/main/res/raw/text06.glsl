uniform mat4 uUnitedMatrix;
uniform float uSizeExtra;
uniform vec4 uPosition;
uniform float uSize;
void main() {
    gl_Position = uUnitedMatrix * uPosition;
    gl_PointSize = 0.3 * uSize + uSizeExtra;
}
