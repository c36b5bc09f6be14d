package com.fentalix.view.tools.anim.modules;

/**
 * The settings a view passes to each of its modules.
 */
public class AnimSettings {
}
