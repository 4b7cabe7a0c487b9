// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv, not served): an item of an
// IndexableLayout, indexed by the text getFieldIndexBy() returns.
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    /**
     * The library's interface also declares setFieldIndexBy and setFieldPinyinIndexBy; this stub
     * has only the getter.
     */
    String getFieldIndexBy();
}
