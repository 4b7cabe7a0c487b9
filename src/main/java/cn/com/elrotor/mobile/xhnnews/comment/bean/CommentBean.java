/*
 * Holds a comment response: the fields inherited from BaseBean, the payload as a raw JsonElement,
 * and a typed CommentDataBean with hot comments, one paged list and one origial comment. Nothing
 * here converts data into dataBean; each is set through its own setter and both start null. The
 * nested list bean is an inner class, so each instance belongs to an enclosing CommentDataBean.
 */
package cn.com.elrotor.mobile.xhnnews.comment.bean;

import cn.com.elrotor.mobile.common.db.tables.Comment;
import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

@NotProguard
public class CommentBean extends BaseBean {
    private JsonElement data;
    private CommentDataBean dataBean;

    /**
     * Hands the given bean to the BaseBean constructor; data and dataBean stay null until set.
     */
    public CommentBean(BaseBean baseBean) {
        super(baseBean);
    }

    public JsonElement getData() {
        return data;
    }

    public CommentDataBean getDataBean() {
        return dataBean;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }

    public void setDataBean(CommentDataBean dataBean) {
        this.dataBean = dataBean;
    }

    @NotProguard
    public static class CommentDataBean {
        /**
         * Starts as an empty list, so getHot returns a non-null list unless setHot is given null.
         */
        private List<Comment> hot = new ArrayList<>();
        /**
         * Built here because CommentListDataBean is an inner class and needs this CommentDataBean
         * as its owner.
         */
        private CommentListDataBean list = new CommentListDataBean();
        private Comment origial;
        public List<Comment> getHot() {
            return hot;
        }

        public CommentListDataBean getList() {
            return list;
        }

        public Comment getOrigial() {
            return origial;
        }

        public void setHot(List<Comment> hot) {
            this.hot = hot;
        }

        public void setList(CommentListDataBean list) {
            this.list = list;
        }

        public void setOrigial(Comment origial) {
            this.origial = origial;
        }

        @NotProguard
        public class CommentListDataBean {
            /**
             * Paging numbers default to 0 until a setter fills them.
             */
            private int current_page;
            private List<Comment> data = new ArrayList<>();
            private int last_page;
            private int per_page;
            private int total;

            public int getCurrent_page() {
                return current_page;
            }

            public List<Comment> getData() {
                return data;

            }

            public int getLast_page() {
                return last_page;

            }

            public int getPer_page() {
                return per_page;

            }

            public int getTotal() {
                return total;

            }

            public void setCurrent_page(int current_page) {
                this.current_page = current_page;
            }

            public void setData(List<Comment> data) {
                this.data = data;
            }

            public void setLast_page(int last_page) {
                this.last_page = last_page;
            }

            public void setPer_page(int per_page) {
                this.per_page = per_page;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }
    }
}
