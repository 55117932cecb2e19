/*
 * Entry of an expandable person list: a set of string fields, an optional list of child entries of
 * the same type, one fixed item type, and a tree depth computed from the Base64-encoded ZHBM.
 */
package belviRel.ylxy.Entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import belviRel.ylxy.Utils.Base64Util;

/**
 * 人员列表实体类
 */

public class UserListEntity extends AbstractExpandableItem<UserListEntity> implements MultiItemEntity {


    public UserListEntity() {
        super();
    }

    public String getNBBM() {
        return NBBM;
    }

    public void setNBBM(String NBBM) {
        this.NBBM = NBBM;
    }

    public String getFJNM() {
        return FJNM;
    }

    public void setFJNM(String FJNM) {
        this.FJNM = FJNM;
    }

    public String getZHBM() {
        return ZHBM;
    }

    public void setZHBM(String ZHBM) {
        this.ZHBM = ZHBM;
    }

    public String getBMBM() {
        return BMBM;
    }

    public void setBMBM(String BMBM) {
        this.BMBM = BMBM;
    }

    public String getFZMC() {
        return FZMC;
    }

    public void setFZMC(String FZMC) {
        this.FZMC = FZMC;
    }

    public String getBMQC() {
        return BMQC;
    }

    public void setBMQC(String BMQC) {
        this.BMQC = BMQC;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    private String NBBM;
    private String FJNM;
    private String ZHBM;
    private String BMBM;
    private String FZMC;
    private String BMQC;
    private String count;
    /**
     * Child entries of this same type; null until setData is called.
     */
    private List<UserListEntity> data;

    public List<UserListEntity> getData() {
        return data;
    }

    public void setData(List<UserListEntity> data) {
        this.data = data;
    }

    private int Level = 0;

    @Override
    public int getItemType() {
        // Always 0, so every entry maps to a single view type in a multi-type adapter.
        return 0;
    }

    /**
     * 层级由解码后的 ZHBM 中 "_" 分隔的段数决定
     */
    @Override
    public int getLevel() {
        // Worked example: if ZHBM decodes to a_b_c the split gives three parts and the level is 1.
        // String.split drops trailing empty parts, so a_b_ gives two parts and level 0. A decoded
        // string with no underscore gives one part and level -1.
        return Base64Util.decode(getZHBM()).split("_").length-2;
    }

    public void setLevel(int level) {
        Level = level;
    }
}
