package com.melsalia.sounds;

/**
 * The Sichuan table's effects pool; it plays like the Guiyang one.
 */
public class SichuanMjSoundPool extends GuiYangMjSoundPool {
}
