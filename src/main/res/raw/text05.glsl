uniform mat4 uUnitedMatrix;
uniform mat4 uModelMatrix;
uniform vec4 uPosition;
uniform vec4 uEclipticLat;
uniform vec4 uEclipticLong;
attribute vec2 aTexCoord;
varying vec2 vTexCoord;
varying float vAltitude;
void main() {
    vTexCoord = aTexCoord;
    vAltitude = -(uModelMatrix * uPosition).z;
    gl_Position = uUnitedMatrix * (uPosition + 0.05 * ((aTexCoord.x * 2.0 - 1.0) * uEclipticLat + (aTexCoord.y * 2.0 - 1.0) * uEclipticLong));
}
