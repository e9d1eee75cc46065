uniform mat4 uUnitedMatrixAbsolute;
uniform mat4 uModelMatrix;
uniform vec4 uPosition;
attribute vec3 aPositionRelative;
attribute vec2 aTexCoord;
varying vec2 vTexCoord;
varying vec2 vSurface;
void main() {
    vTexCoord = aTexCoord;
    vec4 local = uModelMatrix * vec4(uPosition.xyz + aPositionRelative, 1.0);
    local.z = -local.z;
    vSurface = local.xy / max(local.z, 0.05);
    gl_Position = uUnitedMatrixAbsolute * local;
}
