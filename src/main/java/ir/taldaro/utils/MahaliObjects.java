package ir.taldaro.utils;

/**
 * One category row of the categories table, with the image of one of its foods.
 */
public class MahaliObjects {
    private int headerId;
    private int id;
    private String name;
    private String img_name;

    public int getHeaderId() {
        return headerId;
    }

    public void setHeaderId(int headerId) {
        this.headerId = headerId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg_name() {
        return img_name;
    }

    public void setImg_name(String img_name) {
        this.img_name = img_name;
    }
}
