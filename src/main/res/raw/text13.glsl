uniform vec2 uCenterPosition;
uniform float uRatio;
attribute vec2 aPosition;
void main() {
    vec2 d = uCenterPosition;
    vec2 p = vec2(d.x * aPosition.x - d.y * aPosition.y, d.y * aPosition.x + d.x * aPosition.y);
    gl_Position = vec4(0.85 * d + vec2(p.x / uRatio, p.y * uRatio), 0.0, 1.0);
}
