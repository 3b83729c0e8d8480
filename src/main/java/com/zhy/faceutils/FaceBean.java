/*
 * Holds one emoticon's sequence number, text code and image resource id; values are set only in
 * the constructor and read back through getters.
 */
package com.zhy.faceutils;

/**
 * 表情：序号、名称（如 [#001）和图片资源 id
 */
public class FaceBean {
    private int id;
    private String name;
    private int face_id;

    public FaceBean(int id, String name, int face_id) {
        this.id = id;
        this.name = name;
        this.face_id = face_id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getFace_id() {
        return face_id;
    }
}
