/*
 * Gathers the generated binding mappers of the app's modules into one MergedDataBinderMapper, so
 * that a single lookup by layout id can reach a binding class from any module. The mappers are
 * registered once, in the constructor. When asked for a layout, the merged mapper tries the
 * mappers it holds until one of them answers.
 */
package androidx.databinding;

/**
 * The app's mapper, as the data-binding compiler generates it: every module's mapper, which
 * DataBindingUtil asks for the binding class of a layout.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new cn.com.elrotor.mobile.base.DataBinderMapperImpl());
    addMapper(new cn.com.elrotor.mobile.xhnnews.DataBinderMapperImpl());
    addMapper(new com.evnedor.wxhn.newslist.DataBinderMapperImpl());
    addMapper(new com.evnedor.wxhn.activity.DataBinderMapperImpl());
    addMapper(new com.evnedor.wxhn.gaodemap.DataBinderMapperImpl());
    addMapper(new cn.com.elrotor.mobile.common.DataBinderMapperImpl());
    addMapper(new cn.com.elrotor.loginutil.DataBinderMapperImpl());
    addMapper(new cn.com.elrotor.mobile.zhengwu.DataBinderMapperImpl());
    addMapper(new cn.com.elrotor.mobile.xhnsearch.DataBinderMapperImpl());
    addMapper(new cn.com.elrotor.mobile.xiangwen.DataBinderMapperImpl());
    addMapper(new cn.com.elrotor.mobile.xhnmessage.DataBinderMapperImpl());
    addMapper(new cn.com.elrotor.mobile.xhnmedia.DataBinderMapperImpl());
  }
}
