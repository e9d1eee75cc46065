uniform mat4 uUnitedMatrix;
attribute vec3 aPosition;
attribute vec2 aTexCoord;
varying vec2 vTexCoord;
void main() {
    vTexCoord = aTexCoord;
    gl_Position = uUnitedMatrix * vec4(aPosition, 1.0);
}
