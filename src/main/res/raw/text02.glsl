uniform mat4 uUnitedMatrix;
uniform vec4 uPosition;
uniform float uSize;
void main() {
    gl_Position = uUnitedMatrix * uPosition;
    gl_PointSize = 24.0 * uSize;
}
