package com.components;

/**
 * A category tab: its function id (the category the catalogue pages by), name and icons, given as
 * resources or, for the wallpaper categories that the catalogue sends, as URLs.
 */
public class GuideBean {
    private final int functionId;
    private final String name;
    private final int icon;
    private final int selectIcon;
    private final String statisticValue;
    private String iconUrl;
    private String selectIconUrl;
    private boolean select;

    public GuideBean(int functionId, String name, int icon, int selectIcon, String statisticValue) {
        this.functionId = functionId;
        this.name = name;
        this.icon = icon;
        this.selectIcon = selectIcon;
        this.statisticValue = statisticValue;
    }

    public int getFunctionId() {
        return functionId;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public int getSelectIcon() {
        return selectIcon;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getSelectIconUrl() {
        return selectIconUrl;
    }

    public String getStatisticValue() {
        return statisticValue;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
