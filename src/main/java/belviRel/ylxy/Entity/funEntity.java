/*
 * Plain model for one function entry, with every field held as a String and a getter and setter
 * for each, so a JSON parser or caller can fill it.
 */
package belviRel.ylxy.Entity;

public class funEntity {
    private String group;//分组
    /**
     * Held as decimal text, so it must be parsed, for example with Integer.parseInt, before use as
     * a resource id.
     */
    private String img;//图标资源ID(十进制)
    private String name;//名称
    private String table;//表名
    private String url;//功能地址

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
