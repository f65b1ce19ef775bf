package widgetdrag;

/**
 * What a widget view reports its drag to: the widget page's merged callback (material.internal.b
 * kind 20), which DragListener casts back to reach the page.
 */
public interface ItemWidgetDragResult {
}
