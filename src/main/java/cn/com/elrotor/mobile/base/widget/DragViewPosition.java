package cn.com.elrotor.mobile.base.widget;

/**
 * 可拖动视图当前所在的区域（像素，含起止）
 */
public class DragViewPosition {
    public int xStart;
    public int xEnd;
    public int yStart;
    public int yEnd;

    public DragViewPosition(int xStart, int xEnd, int yStart, int yEnd) {
        this.xStart = xStart;
        this.xEnd = xEnd;
        this.yStart = yStart;
        this.yEnd = yEnd;
    }
}
