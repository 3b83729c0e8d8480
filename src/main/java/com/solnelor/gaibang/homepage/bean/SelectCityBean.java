/*
 * Holds the city picker's data: each data entry gives a hot list of id-and-city pairs and a list
 * of named groups, each group holding its own id-and-city entries. Reads go through data, then
 * getHot or getList, then getObj for a group's cities.
 */
package com.solnelor.gaibang.homepage.bean;

import java.util.List;

public class SelectCityBean {

    private String status;
    private boolean success;
    private String msg;
    private List<DataEntity> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private List<HotEntity> hot;
        private List<ListEntity> list;

        public List<HotEntity> getHot() {
            return hot;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * Unlike the other entries, HotEntity has setters, so callers can build or change one
         * locally, such as an entry that did not come from the response.
         */
        public static class HotEntity {

            private int id;
            private String city;

            public void setId(int id) {
                this.id = id;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public int getId() {
                return id;
            }

            public String getCity() {
                return city;
            }
        }

        public static class ListEntity {

            /**
             * name is the group's label; obj holds its cities and reads null if the group came
             * without them.
             */
            private String name;
            private List<ObjEntity> obj;

            public String getName() {
                return name;
            }

            public List<ObjEntity> getObj() {
                return obj;
            }

            public static class ObjEntity {

                private int id;
                private String city;

                public int getId() {
                    return id;
                }

                public String getCity() {
                    return city;
                }
            }
        }
    }
}
