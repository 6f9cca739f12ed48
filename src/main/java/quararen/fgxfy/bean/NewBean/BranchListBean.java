/*
 * Models a reply whose data is a single object, not a list: DataBean wraps the entry list together
 * with two int counts, finish and number, and each ListBean entry carries an id, a createtime
 * string, a title and a name.
 */
package quararen.fgxfy.bean.NewBean;

import quararen.fgxfy.bean.BaseResult;

import java.util.ArrayList;

/**
 * Task list reply: data is an object holding the list and the counts.
 */
public class BranchListBean extends BaseResult {
    /**
     * Stays null until set, so a caller reading getData().getList() must check both levels before
     * use.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private ArrayList<ListBean> list;
        /**
         * finish and number are plain ints that read 0 when unset. The class keeps no rule tying
         * them to each other or to the size of list, so a caller must not assume number equals
         * list.size().
         */
        private int finish;
        private int number;

        public ArrayList<ListBean> getList() {
            return list;
        }

        public void setList(ArrayList<ListBean> list) {
            this.list = list;
        }

        public int getFinish() {
            return finish;
        }

        public void setFinish(int finish) {
            this.finish = finish;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public static class ListBean {
            private int id;
            private String createtime;
            private String title;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
