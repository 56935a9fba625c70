// Stand-in for cocos2d-android's CCLabel: keeps its text, font name, size and colour. Nothing is
// drawn, so no font is loaded.
package org.cocos2d.nodes;

import org.cocos2d.types.ccColor3B;

public
class CCLabel extends CCNode {
    private String string;
    private final String fontName;
    private final float fontSize;
    private ccColor3B color;

    private
    CCLabel(String string, String fontName, float fontSize) {
        this.string = string;
        this.fontName = fontName;
        this.fontSize = fontSize;
    }

    public static
    CCLabel makeLabel(String string, String fontName, float fontSize) {
        return new CCLabel(string, fontName, fontSize);
    }

    public
    void setString(String string) {
        this.string = string;
    }

    public
    String getString() {
        return string;
    }

    public
    void setColor(ccColor3B color) {
        this.color = color;
    }

    public
    ccColor3B getColor() {
        return color;
    }
}
