uniform mat4 uUnitedMatrixAbsolute;
uniform mat4 uModelMatrix;
uniform vec4 uPosition;
uniform vec4 uEclipticLat;
uniform vec4 uEclipticLong;
attribute vec2 aTexCoord;
varying vec2 vTexCoord;
varying vec2 vSurface;
void main() {
    vTexCoord = aTexCoord;
    vec4 local = uModelMatrix * (uPosition + 0.1 * ((aTexCoord.x * 2.0 - 1.0) * uEclipticLat + (aTexCoord.y * 2.0 - 1.0) * uEclipticLong));
    local.z = -local.z;
    vSurface = local.xy / max(local.z, 0.05);
    gl_Position = uUnitedMatrixAbsolute * local;
}
