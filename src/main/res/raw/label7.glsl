precision mediump float;
uniform sampler2D uTexture;
varying vec2 vUp;
void main() {
    vec2 s = vec2(gl_PointCoord.x - 0.5, 0.5 - gl_PointCoord.y);
    vec2 t = vec2(dot(s, vec2(vUp.y, -vUp.x)), dot(s, vUp));
    gl_FragColor = vec4(1.0, 0.9, 0.6, texture2D(uTexture, vec2(0.5 + t.x, 0.5 - t.y)).a);
}
