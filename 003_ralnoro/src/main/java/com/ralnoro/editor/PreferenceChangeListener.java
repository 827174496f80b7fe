package com.ralnoro.editor;

import java.util.EventListener;

/**
 * Told when the editor preferences are saved or the appearance is applied.
 */
public interface PreferenceChangeListener extends EventListener
{
	public void preferenceChangeUpdate();

	public void attributeChangeUpdate(CodeEditorAppearancePane appPane);
}
