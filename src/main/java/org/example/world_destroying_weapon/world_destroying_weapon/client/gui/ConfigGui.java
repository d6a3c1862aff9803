/*
 * Builds a paged screen for editing the Config spec values. Each run of m_7856_ rebuilds a list of
 * ConfigEntry rows, one per value, then adds a done button and, when there are more than six rows,
 * up and down scroll buttons. The render and click methods walk the same window of six rows
 * starting at scrollOffset and give each row the same y, so what is drawn and what reacts to the
 * mouse stay aligned. Each row builds its own widget on first render and writes a change into its
 * spec value as soon as the change is accepted.
 */
package org.example.world_destroying_weapon.world_destroying_weapon.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;

import org.example.world_destroying_weapon.world_destroying_weapon.Config;

/**
 * Screen listing config values six rows at a time. Edits go straight into the spec values through
 * their set(); the file is only written when the done button is pressed.
 */
public class ConfigGui extends Screen {
    /**
     * Kept from the constructor and handed to m_91152_ when done is pressed.
     */
    private final Screen parentScreen;
    /**
     * Rows in the order the add calls run in m_7856_, which is also the display order. The list
     * holds 35 rows, so most of them can only be reached by scrolling.
     */
    private List<ConfigEntry> configEntries = new ArrayList<>();
    /**
     * Index of the first visible row. The scroll handlers keep it between 0 and size minus
     * ENTRIES_PER_PAGE, which is 0 to 29 for 35 rows.
     */
    private int scrollOffset = 0;
    /**
     * Six rows 25 pixels apart, starting at y 40, put the last row at y 165.
     */
    private static final int ENTRIES_PER_PAGE = 6;
    /**
     * Null until updateScrollButtons creates it. It is reset to null on every rebuild so that a
     * new button is made.
     */
    private Button scrollUpButton;
    private Button scrollDownButton;
    
    public ConfigGui(Screen parentScreen) {
        super(Component.m_237115_("gui.wdw_config.title"));
        this.parentScreen = parentScreen;
    }
    
    @Override
    protected void m_7856_() {
        super.m_7856_();
        
        // 清空按钮和条目列表
        configEntries.clear();
        // m_7856_ can run more than once on the same screen. Without the clear above, each run
        // would append another 35 rows.
        this.m_169413_();
        // 组件已被清空，滚动按钮需要重新创建
        scrollUpButton = null;
        scrollDownButton = null;
        
        // 添加武器配置
        addBooleanEntry("weapon.killFacingEnabled", Config.KILL_FACING_ENABLED);
        // The min and max passed here are checked by the row's edit box before set is called.
        // Out-of-range text stays only in the box, shown in red. For example, typing 150 here
        // leaves the spec at its last valid value.
        addIntEntry("weapon.killFacingRange", Config.KILL_FACING_RANGE, 1, 100);
        addDoubleEntry("weapon.killFacingSlope", Config.KILL_FACING_SLOPE, 0.1, 2.0);
        addBooleanEntry("weapon.rangeKillEnabled", Config.RANGE_KILL_ENABLED);
        addIntEntry("weapon.rangeKillRadius", Config.RANGE_KILL_RADIUS, 5, 500);
        addIntEntry("weapon.maxAttackRange", Config.MAX_ATTACK_RANGE, 1, 20);
        addBooleanEntry("weapon.clearInventoryOnKill", Config.CLEAR_INVENTORY_ON_KILL);
        addBooleanEntry("weapon.dropItemsOnKill", Config.DROP_ITEMS_ON_KILL);
        addBooleanEntry("weapon.compulsoryRemove", Config.COMPULSORY_REMOVE);
        addBooleanEntry("weapon.kickPlayerOnKill", Config.KICK_PLAYER_ON_KILL);
        // This is the only string row, and it applies no range or format check.
        addStringEntry("weapon.kickMessage", Config.KICK_MESSAGE);
        addBooleanEntry("weapon.thornsEnabled", Config.THORNS_ENABLED);
        addBooleanEntry("weapon.autoKillRangeEnabled", Config.AUTO_KILL_RANGE_ENABLED);
        addIntEntry("weapon.autoKillRangeRadius", Config.AUTO_KILL_RANGE_RADIUS, 5, 50);
        addBooleanEntry("weapon.givePositiveEffects", Config.GIVE_POSITIVE_EFFECTS);
        addBooleanEntry("weapon.extinguishFire", Config.EXTINGUISH_FIRE);
        
        // 添加世界生成配置
        addBooleanEntry("worldgen.voiceBlockGenerationEnabled", Config.VOICE_BLOCK_GENERATION_ENABLED);
        addIntEntry("worldgen.voiceBlockGenerationChance", Config.VOICE_BLOCK_GENERATION_CHANCE, 1, 1000);
        addIntEntry("worldgen.voiceBlockGenerationHeightRange", Config.VOICE_BLOCK_GENERATION_HEIGHT_RANGE, 0, 10);
        
        // 添加祝福武器配置
        addBooleanEntry("blessedWeapon.grassAttackEnabled", Config.BLESSED_WEAPON_GRASS_ATTACK_ENABLED);
        addIntEntry("blessedWeapon.grassAttackRange", Config.BLESSED_WEAPON_GRASS_ATTACK_RANGE, 5, 50);
        addBooleanEntry("blessedWeapon.killFacingEnabled", Config.BLESSED_WEAPON_KILL_FACING_ENABLED);
        addBooleanEntry("blessedWeapon.rangeKillEnabled", Config.BLESSED_WEAPON_RANGE_KILL_ENABLED);
        addIntEntry("blessedWeapon.rangeKillRadius", Config.BLESSED_WEAPON_RANGE_KILL_RADIUS, 30, 500);
        addIntEntry("blessedWeapon.maxAttackRange", Config.BLESSED_WEAPON_MAX_ATTACK_RANGE, 5, 50);
        addBooleanEntry("blessedWeapon.thornsEnabled", Config.BLESSED_WEAPON_THORNS_ENABLED);
        addBooleanEntry("blessedWeapon.autoKillRangeEnabled", Config.BLESSED_WEAPON_AUTO_KILL_RANGE_ENABLED);
        addIntEntry("blessedWeapon.autoKillRangeRadius", Config.BLESSED_WEAPON_AUTO_KILL_RANGE_RADIUS, 10, 100);
        addBooleanEntry("blessedWeapon.regenBuffEnabled", Config.BLESSED_WEAPON_REGEN_BUFF_ENABLED);
        addBooleanEntry("blessedWeapon.extinguishFire", Config.BLESSED_WEAPON_EXTINGUISH_FIRE);
        
        // 添加HUD配置
        addBooleanEntry("blessedWeapon.hudEnabled", Config.BLESSED_WEAPON_HUD_ENABLED);
        addDoubleEntry("blessedWeapon.hudAlpha", Config.BLESSED_WEAPON_HUD_ALPHA, 0.0, 1.0);
        addBooleanEntry("blessedWeapon.hudAnimation", Config.BLESSED_WEAPON_HUD_ANIMATION);
        addIntEntry("blessedWeapon.hudPosition", Config.BLESSED_WEAPON_HUD_POSITION, 0, 3);
        addDoubleEntry("blessedWeapon.hudScale", Config.BLESSED_WEAPON_HUD_SCALE, 0.5, 2.0);
        
        // 添加完成按钮
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), button -> {
            // 保存所有配置条目
            saveAllConfigs();
            // 返回父界面
            this.f_96541_.m_91152_(parentScreen);
        }).m_252987_(this.f_96543_ / 2 - 100, this.f_96544_ - 30, 200, 20).m_253136_());
        
        // 更新滚动按钮状态
        updateScrollButtons();
    }
    
    /**
     * Only acts when the rows overflow one page. On the first call after a rebuild it creates both
     * buttons. On later calls, made by the buttons' own handlers, it sets their f_93623_ from the
     * current offset.
     */
    private void updateScrollButtons() {
        // 如果配置条目太多，添加滚动按钮
        if (configEntries.size() > ENTRIES_PER_PAGE) {
            boolean canScrollUp = scrollOffset > 0;
            // With 35 rows this is true until scrollOffset reaches 29, the offset at which rows 29
            // to 34 fill the last page.
            boolean canScrollDown = scrollOffset < configEntries.size() - ENTRIES_PER_PAGE;
            
            // 创建或更新向上滚动按钮
            if (scrollUpButton == null) {
                // A freshly created button takes no canScrollUp value. Only later calls through
                // the else branch assign f_93623_.
                scrollUpButton = Button.m_253074_(Component.m_237113_("▲"), button -> {
                    // The handler checks the bound itself and then calls updateScrollButtons, so
                    // both buttons follow the new offset.
                    if (scrollOffset > 0) {
                        scrollOffset--;
                        updateScrollButtons();
                    }
                }).m_252987_(this.f_96543_ - 30, 40, 20, 20).m_253136_();
                this.m_142416_(scrollUpButton);
            } else {
                scrollUpButton.f_93623_ = canScrollUp;
            }
            
            // 创建或更新向下滚动按钮
            if (scrollDownButton == null) {
                scrollDownButton = Button.m_253074_(Component.m_237113_("▼"), button -> {
                    // Pressing down at offset 28 moves to 29. The follow-up update then sets
                    // canScrollDown to false, and a further press is ignored by this guard.
                    if (scrollOffset < configEntries.size() - ENTRIES_PER_PAGE) {
                        scrollOffset++;
                        updateScrollButtons();
                    }
                }).m_252987_(this.f_96543_ - 30, this.f_96544_ - 60, 20, 20).m_253136_();
                this.m_142416_(scrollDownButton);
            } else {
                scrollDownButton.f_93623_ = canScrollDown;
            }
        }
    }
    
    /**
     * Any exception from the save is caught and printed. The done handler therefore still returns
     * to parentScreen even if writing fails.
     */
    private void saveAllConfigs() {
        // 保存所有配置文件
        try {
            // Writes the values the rows have already set. Nothing is copied from the widgets at
            // this point.
            Config.SPEC.save();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * The four add helpers only wrap a spec value in its row type. Their call order sets the
     * display order.
     */
    private void addBooleanEntry(String key, ForgeConfigSpec.BooleanValue value) {
        configEntries.add(new BooleanEntry(key, value));
    }
    
    private void addIntEntry(String key, ForgeConfigSpec.IntValue value, int min, int max) {
        configEntries.add(new IntEntry(key, value, min, max));
    }
    
    private void addDoubleEntry(String key, ForgeConfigSpec.DoubleValue value, double min, double max) {
        configEntries.add(new DoubleEntry(key, value, min, max));
    }
    
    private void addStringEntry(String key, ForgeConfigSpec.ConfigValue<String> value) {
        configEntries.add(new StringEntry(key, value));
    }
    
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // Draws in this order: background first, then the title, then the visible rows, and
        // finally super.m_88315_.
        this.m_280273_(guiGraphics);
        
        // 绘制标题
        guiGraphics.m_280653_(this.f_96547_, Component.m_237115_("gui.wdw_config.title"), 
            this.f_96543_ / 2, 20, 0xFFFFFF);
        
        // 计算每个配置条目的位置
        int startY = 40;
        int entryHeight = 25;
        
        // Once scrolling is active, scrollOffset never passes size minus six, so the window is
        // always full. The min matters when there are six or fewer rows.
        for (int i = scrollOffset; i < Math.min(configEntries.size(), scrollOffset + ENTRIES_PER_PAGE); i++) {
            ConfigEntry entry = configEntries.get(i);
            // Row position on screen, not list index. For example, at scrollOffset 3 the row at
            // index 5 is drawn at 40 + 2 × 25 = 90.
            int y = startY + (i - scrollOffset) * entryHeight;
            
            // Every row gets x 20. Each row type puts its label there and its widget at x + 150,
            // which is 170.
            entry.render(guiGraphics, this.f_96547_, 20, y, mouseX, mouseY, partialTicks);
        }
        
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
    }
    
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // The widgets registered through m_142416_, meaning the done and scroll buttons, get the
        // click first. Only if super does not take it are the rows asked.
        if (super.m_6375_(mouseX, mouseY, button)) {
            return true;
        }
        
        // 处理配置条目的交互
        int startY = 40;
        int entryHeight = 25;
        
        // This must use the same window, start y and spacing as the render loop. Otherwise clicks
        // would reach rows that are not drawn at that spot.
        for (int i = scrollOffset; i < Math.min(configEntries.size(), scrollOffset + ENTRIES_PER_PAGE); i++) {
            ConfigEntry entry = configEntries.get(i);
            int y = startY + (i - scrollOffset) * entryHeight;
            
            // The first row that reports the click as handled stops the search.
            if (entry.mouseClicked(mouseX, mouseY, button, 20, y)) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * 配置条目接口
     */
    interface ConfigEntry {
        /**
         * Implementations draw their label and create or move their widget here. As a result, a
         * row that has never been rendered has no widget yet.
         */
        void render(GuiGraphics guiGraphics, Font font, int x, int y, int mouseX, int mouseY, float partialTicks);
        /**
         * Returns true when the row's own widget took the click. Row widgets are never passed to
         * m_142416_, so this call is their only route for clicks.
         */
        boolean mouseClicked(double mouseX, double mouseY, int button, int x, int y);
    }
    
    /**
     * 布尔值配置条目
     */
    class BooleanEntry implements ConfigEntry {
        /**
         * Used as the suffix of the label's translation key, config.wdw. followed by the key.
         */
        private final String key;
        private final ForgeConfigSpec.BooleanValue value;
        /**
         * Built on the first render and kept across scrolling. When the row reappears, only its y
         * is updated.
         */
        private Button toggleButton;
        private int buttonX, buttonY;
        
        public BooleanEntry(String key, ForgeConfigSpec.BooleanValue value) {
            this.key = key;
            this.value = value;
        }
        
        @Override
        public void render(GuiGraphics guiGraphics, Font font, int x, int y, int mouseX, int mouseY, float partialTicks) {
            // 绘制键名
            guiGraphics.m_280430_(font, Component.m_237115_("config.wdw." + key), 
                x, y + 5, 0xFFFFFF);
            
            // 计算按钮位置
            buttonX = x + 150;
            buttonY = y;
            
            // 创建或更新切换按钮
            if (toggleButton == null) {
                // §a and §c are Minecraft formatting codes for green and red text.
                toggleButton = Button.m_253074_(Component.m_237113_(value.get() ? "§aTrue" : "§cFalse"), 
                    button -> {
                        // Reads the spec value again rather than a cached flag, so the toggle
                        // always flips what is stored.
                        boolean newValue = !value.get();
                        value.set(newValue);
                        button.m_93666_(Component.m_237113_(newValue ? "§aTrue" : "§cFalse"));
                    }).m_252987_(buttonX, buttonY, 50, 20).m_253136_();
            } else {
                toggleButton.m_253211_(buttonY);
                // The label is rebuilt from the spec value on every frame, so it matches the
                // stored value even if the value changed elsewhere.
                toggleButton.m_93666_(Component.m_237113_(value.get() ? "§aTrue" : "§cFalse"));
            }
            
            toggleButton.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
        }
        
        @Override
        public boolean mouseClicked(double mouseX, double mouseY, int button, int x, int y) {
            // The hit test and the press both go through the row's own button, because the screen
            // does not hold it.
            if (toggleButton != null && toggleButton.m_5953_(mouseX, mouseY)) {
                toggleButton.m_5691_();
                return true;
            }
            return false;
        }
    }
    
    /**
     * 整数配置条目
     */
    class IntEntry implements ConfigEntry {
        private final String key;
        private final ForgeConfigSpec.IntValue value;
        /**
         * min and max are inclusive bounds for the typed value.
         */
        private final int min;
        private final int max;
        private EditBox editBox;
        private int boxX, boxY;
        
        public IntEntry(String key, ForgeConfigSpec.IntValue value, int min, int max) {
            this.key = key;
            this.value = value;
            this.min = min;
            this.max = max;
        }
        
        @Override
        public void render(GuiGraphics guiGraphics, Font font, int x, int y, int mouseX, int mouseY, float partialTicks) {
            // 绘制键名
            guiGraphics.m_280430_(font, Component.m_237115_("config.wdw." + key), 
                x, y + 5, 0xFFFFFF);
            
            // 计算输入框位置
            boxX = x + 150;
            boxY = y;
            
            // 创建或更新输入框
            if (editBox == null) {
                // Created once, at the position from the first render. Later renders move only its
                // y, through m_253211_.
                editBox = new EditBox(font, boxX, boxY, 80, 18, Component.m_237113_(""));
                // Starts with the current spec value as text.
                editBox.m_94144_(String.valueOf(value.get()));
                // The responder runs on each text change. For rangeKillRadius, with bounds 5 to
                // 500, typing 1 turns red because 1 is below 5. Typing 15 next calls set(15) and
                // turns the text white.
                editBox.m_94151_(newValue -> {
                    try {
                        int intValue = Integer.parseInt(newValue);
                        if (intValue >= min && intValue <= max) {
                            value.set(intValue);
                            editBox.m_94202_(0xFFFFFF); // 白色文本
                        } else {
                            editBox.m_94202_(0xFF0000); // 红色文本表示错误
                        }
                    } catch (NumberFormatException e) {
                        // Empty text or a lone minus sign fails to parse. The box shows red and
                        // the spec value is left unchanged.
                        editBox.m_94202_(0xFF0000); // 红色文本表示错误
                    }
                });
            } else {
                editBox.m_253211_(boxY);
            }
            
            editBox.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
        }
        
        @Override
        public boolean mouseClicked(double mouseX, double mouseY, int button, int x, int y) {
            if (editBox != null && editBox.m_6375_(mouseX, mouseY, button)) {
                // Passes the clicked box to the screen's m_7522_ before reporting the click as
                // handled.
                ConfigGui.this.m_7522_(editBox);
                return true;
            }
            return false;
        }
    }
    
    /**
     * 双精度配置条目
     */
    class DoubleEntry implements ConfigEntry {
        private final String key;
        private final ForgeConfigSpec.DoubleValue value;
        private final double min;
        private final double max;
        private EditBox editBox;
        private int boxX, boxY;
        
        public DoubleEntry(String key, ForgeConfigSpec.DoubleValue value, double min, double max) {
            this.key = key;
            this.value = value;
            this.min = min;
            this.max = max;
        }
        
        @Override
        public void render(GuiGraphics guiGraphics, Font font, int x, int y, int mouseX, int mouseY, float partialTicks) {
            // 绘制键名
            guiGraphics.m_280430_(font, Component.m_237115_("config.wdw." + key), 
                x, y + 5, 0xFFFFFF);
            
            // 计算输入框位置
            boxX = x + 150;
            boxY = y;
            
            // 创建或更新输入框
            if (editBox == null) {
                editBox = new EditBox(font, boxX, boxY, 80, 18, Component.m_237113_(""));
                // String.valueOf on a double always shows a decimal part, so a stored 1 appears as
                // 1.0.
                editBox.m_94144_(String.valueOf(value.get()));
                editBox.m_94151_(newValue -> {
                    try {
                        double doubleValue = Double.parseDouble(newValue);
                        // NaN parses without error but fails both comparisons, so it is shown red
                        // rather than stored. Infinity fails the upper bound and is shown red the
                        // same way.
                        if (doubleValue >= min && doubleValue <= max) {
                            value.set(doubleValue);
                            editBox.m_94202_(0xFFFFFF); // 白色文本
                        } else {
                            editBox.m_94202_(0xFF0000); // 红色文本表示错误
                        }
                    } catch (NumberFormatException e) {
                        editBox.m_94202_(0xFF0000); // 红色文本表示错误
                    }
                });
            } else {
                editBox.m_253211_(boxY);
            }
            
            editBox.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
        }
        
        @Override
        public boolean mouseClicked(double mouseX, double mouseY, int button, int x, int y) {
            if (editBox != null && editBox.m_6375_(mouseX, mouseY, button)) {
                ConfigGui.this.m_7522_(editBox);
                return true;
            }
            return false;
        }
    }
    
    /**
     * 字符串配置条目
     */
    class StringEntry implements ConfigEntry {
        private final String key;
        private final ForgeConfigSpec.ConfigValue<String> value;
        private EditBox editBox;
        private int boxX, boxY;
        
        public StringEntry(String key, ForgeConfigSpec.ConfigValue<String> value) {
            this.key = key;
            this.value = value;
        }
        
        @Override
        public void render(GuiGraphics guiGraphics, Font font, int x, int y, int mouseX, int mouseY, float partialTicks) {
            // 绘制键名
            guiGraphics.m_280430_(font, Component.m_237115_("config.wdw." + key), 
                x, y + 5, 0xFFFFFF);
            
            // 计算输入框位置
            boxX = x + 150;
            boxY = y;
            
            // 创建或更新输入框
            if (editBox == null) {
                // This box is wider, 150 instead of 80, to fit message text.
                editBox = new EditBox(font, boxX, boxY, 150, 18, Component.m_237113_(""));
                editBox.m_94144_(value.get());
                // Every edit is stored as typed, including empty text, because no parsing or range
                // check applies.
                editBox.m_94151_(newValue -> value.set(newValue));
            } else {
                editBox.m_253211_(boxY);
            }
            
            editBox.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
        }
        
        @Override
        public boolean mouseClicked(double mouseX, double mouseY, int button, int x, int y) {
            // Works the same way as the numeric rows: a click inside the box hands the box to
            // m_7522_ and ends the search.
            if (editBox != null && editBox.m_6375_(mouseX, mouseY, button)) {
                ConfigGui.this.m_7522_(editBox);
                return true;
            }
            return false;
        }
    }
}
