uniform mat4 uUnitedMatrix;
uniform vec4 uPosition;
attribute vec3 aPositionRelative;
attribute vec2 aTexCoord;
varying vec2 vTexCoord;
void main() {
    vTexCoord = aTexCoord;
    gl_Position = uUnitedMatrix * vec4(uPosition.xyz + aPositionRelative, 1.0);
}
