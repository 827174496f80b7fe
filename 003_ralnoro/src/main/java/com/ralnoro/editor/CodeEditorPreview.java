package com.ralnoro.editor;

import java.awt.Font;

import javax.swing.JScrollPane;
import javax.swing.JViewport;

/**
 * Scroll pane that shows a sample editor for the appearance pane.
 */
public class CodeEditorPreview extends JScrollPane
{
	protected CodeEditorPreviewPane m_EditPane;	
	protected CodeEditorAppearancePane m_AppPane;
	
	
    /**
     * Creates a new preview for the given appearance pane.
     */
	public CodeEditorPreview(CodeEditorAppearancePane appPane)
	{
		super();
		m_AppPane = appPane;
		// The preview pane gets this preview so it can reach the appearance pane through
		// getAppPane.
		m_EditPane = new CodeEditorPreviewPane(this);
		setViewportView(m_EditPane);
	}
	
	/**
	 * create the JViewPort object
	 */
    protected JViewport createViewport() {
        // JScrollPane's constructor calls this, so it runs before m_EditPane and m_AppPane are
        // assigned and must not use them.
        return new EditorViewPort();
    }
    
    /**
     * Return the main Appearance Pane that constructed this preview
     */
    public CodeEditorAppearancePane getAppPane()
    {
    	return m_AppPane;
    }
    
    /**
     * set the attribute map for use in painting the text 
     */
    public void setMap(AttributeMap map)
    {
    	m_EditPane.setNewAttributeMap(map);
    }
    
    /**
     * set the text to be displayed depending on what this preview
     * is being relevant to. (e.g. log, list, sas code)
     */
    public void setDisplayText(int id)
    {
    	m_EditPane.setDisplayText(id);
    }

    /**
     * Set the language for this preview
     */
    public void setLanguage(CodeLanguage lang)
    {
    	m_EditPane.setLanguage(lang);
    }
    
    /**
     * Set the language for this preview from a language id
     * (2 = SAS, 3 = HTML, 4 = Java, 5 = log, 6 = list); other ids are ignored.
     */
    public void setLanguage(int id)
    {
	    // Ids not listed leave the language unchanged.
	    switch (id)
    	{
	    	case 2  :
    			setLanguage(CodeLanguage.SAS);
	    		break;

    		case 5  :
	    		setLanguage(CodeLanguage.LOG);
	    		break;

    		case 6  :
    			setLanguage(CodeLanguage.LIST);
	    		break;

    		case 3  :
    			setLanguage(CodeLanguage.HTML);
	    		break;

    		case 4  :
    			setLanguage(CodeLanguage.JAVA);
	    		break;
    	}

    }

    

    /**
     * Set the default font
     */
    public void setFont(Font f)
    {
    	// The null test is needed because the superclass constructor can call setFont before
    	// m_EditPane is assigned. The font goes only to the edit pane, not to the scroll pane
    	// itself.
    	if (m_EditPane != null) m_EditPane.setFont(f);
    }
}
