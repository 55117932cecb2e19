/*
 * Holds a two-level result: a count string and a list of DataEntityX rows, each repeating the same
 * eleven string fields plus its own count and a nested DataEntity list. There is no logic, only
 * getters and setters, so every field stays null until set.
 */
package belviRel.ylxy.View.fun.entity;

import java.util.List;

/**
 * Top level of the result; count is kept as a String, so any numeric use must parse it.
 */
public class funNetEntity {

    private String count;
    /**
     * Stays null until setData is called; getData hands back this same list reference rather than
     * a copy.
     */
    private List<DataEntityX> data;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<DataEntityX> getData() {
        return data;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getData.
     */
    public void setData(List<DataEntityX> data) {
        this.data = data;
    }

    /**
     * Middle level: the eleven string fields shared with DataEntity, plus a count and a child
     * list, so one row can carry its own sub-rows.
     */
    public static class DataEntityX {

        private String NBBM;
        private String FJNM;
        private String YYBM;
        private String YYMC;
        private String YYYWMC;
        private String YYMS;
        private String YYTPDZ;
        private String YYLJDZ;
        private String YYLJWZ;
        private String YYLJYS;
        private String BZXX;
        /**
         * Separate from the top-level count; nothing here links the two values or checks them
         * against the list sizes.
         */
        private String count;
        /**
         * Null until set, like the top-level list; the nesting goes only one level deeper because
         * DataEntity has no list of its own.
         */
        private List<DataEntity> data;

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

        public String getYYBM() {
            return YYBM;
        }

        public void setYYBM(String YYBM) {
            this.YYBM = YYBM;
        }

        public String getYYMC() {
            return YYMC;
        }

        public void setYYMC(String YYMC) {
            this.YYMC = YYMC;
        }

        public String getYYYWMC() {
            return YYYWMC;
        }

        public void setYYYWMC(String YYYWMC) {
            this.YYYWMC = YYYWMC;
        }

        public String getYYMS() {
            return YYMS;
        }

        public void setYYMS(String YYMS) {
            this.YYMS = YYMS;
        }

        public String getYYTPDZ() {
            return YYTPDZ;
        }

        public void setYYTPDZ(String YYTPDZ) {
            this.YYTPDZ = YYTPDZ;
        }

        public String getYYLJDZ() {
            return YYLJDZ;
        }

        public void setYYLJDZ(String YYLJDZ) {
            this.YYLJDZ = YYLJDZ;
        }

        public String getYYLJWZ() {
            return YYLJWZ;
        }

        public void setYYLJWZ(String YYLJWZ) {
            this.YYLJWZ = YYLJWZ;
        }

        public String getYYLJYS() {
            return YYLJYS;
        }

        public void setYYLJYS(String YYLJYS) {
            this.YYLJYS = YYLJYS;
        }

        public String getBZXX() {
            return BZXX;
        }

        public void setBZXX(String BZXX) {
            this.BZXX = BZXX;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<DataEntity> getData() {
            return data;
        }

        /**
         * Keeps the given list reference as is, the same way the top-level setter does.
         */
        public void setData(List<DataEntity> data) {
            this.data = data;
        }

        /**
         * Innermost level: the same eleven string fields as DataEntityX but without count or data,
         * so the tree ends here.
         */
        public static class DataEntity {

            /**
             * Field names match the getter and setter names one to one, so any name-based mapping
             * of these fields sees the same keys at both levels.
             */
            private String NBBM;
            private String FJNM;
            private String YYBM;
            private String YYMC;
            private String YYYWMC;
            private String YYMS;
            private String YYTPDZ;
            private String YYLJDZ;
            private String YYLJWZ;
            private String YYLJYS;
            private String BZXX;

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

            public String getYYBM() {
                return YYBM;
            }

            public void setYYBM(String YYBM) {
                this.YYBM = YYBM;
            }

            public String getYYMC() {
                return YYMC;
            }

            public void setYYMC(String YYMC) {
                this.YYMC = YYMC;
            }

            public String getYYYWMC() {
                return YYYWMC;
            }

            public void setYYYWMC(String YYYWMC) {
                this.YYYWMC = YYYWMC;
            }

            public String getYYMS() {
                return YYMS;
            }

            public void setYYMS(String YYMS) {
                this.YYMS = YYMS;
            }

            public String getYYTPDZ() {
                return YYTPDZ;
            }

            public void setYYTPDZ(String YYTPDZ) {
                this.YYTPDZ = YYTPDZ;
            }

            public String getYYLJDZ() {
                return YYLJDZ;
            }

            public void setYYLJDZ(String YYLJDZ) {
                this.YYLJDZ = YYLJDZ;
            }

            public String getYYLJWZ() {
                return YYLJWZ;
            }

            public void setYYLJWZ(String YYLJWZ) {
                this.YYLJWZ = YYLJWZ;
            }

            public String getYYLJYS() {
                return YYLJYS;
            }

            public void setYYLJYS(String YYLJYS) {
                this.YYLJYS = YYLJYS;
            }

            public String getBZXX() {
                return BZXX;
            }

            public void setBZXX(String BZXX) {
                this.BZXX = BZXX;
            }
        }
    }
}
