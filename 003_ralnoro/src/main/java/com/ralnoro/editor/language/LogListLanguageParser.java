package com.ralnoro.editor.language;

import com.ralnoro.editor.AttributeMap;
import com.ralnoro.editor.CodeEditorAttributeManager;
import com.ralnoro.editor.CodeEditorDocument;
import com.ralnoro.editor.CodeEditorSchemeManager;
import com.ralnoro.editor.LineTokenInfo;
import com.ralnoro.editor.LogListDocument;
import com.ralnoro.editor.SasColor;
import com.ralnoro.editor.TokenInfo;
import com.ralnoro.editor.TokenMap;
import com.ralnoro.iom.SAS.ILanguageServicePackage.CarriageControl;
import com.ralnoro.iom.SAS.ILanguageServicePackage.LineType;

import java.awt.Font;

import javax.swing.text.Element;

/**
 * Handles coloring Log and Listing
 */
public class LogListLanguageParser
    extends DefaultLanguageParser
{
    CodeEditorAttributeManager attrManager = null;

    public LogListLanguageParser(CodeEditorDocument doc)
    {
        super(doc);
        // Must exist before updateElementAttributeMap runs below, since that method reads it.
        attrManager = new CodeEditorAttributeManager(doc.getDefaults());
        // set up token array
        updateElementAttributeMap();
    }

    /**
     * Builds the default Log/Listing colors, keyed by the display types 1-10 that
     * setLineAttributes assigns. Every value that method can produce needs an entry here and in
     * getNoColorAttributeMap.
     */
    public void initAttributes()
    {
        int nElements = 6;

        m_AttrMap = new AttributeMap(nElements);
        // Handle LL types: note, warning, error
        m_AttrMap.addElementAttributes((short) 9,  SasColor.blue,      SasColor.white, false, false);
        m_AttrMap.addElementAttributes((short) 8,  SasColor.darkGreen, SasColor.white, false, false);
        m_AttrMap.addElementAttributes((short) 7,  SasColor.red,       SasColor.white, false, false);
        
        // source, message, title
        m_AttrMap.addElementAttributes((short) 6,  SasColor.black,     SasColor.white, false, false);
        m_AttrMap.addElementAttributes((short) 10, SasColor.black,     SasColor.white, false, false);
        m_AttrMap.addElementAttributes((short) 5,  SasColor.blue,      SasColor.white, false, false);

        // Handle non-LL types: normal, highlighted, byline, footnote
        m_AttrMap.addElementAttributes((short) 1,  SasColor.black,     SasColor.white, false, false);
        m_AttrMap.addElementAttributes((short) 2,  SasColor.blue,      SasColor.white, false, false);
        m_AttrMap.addElementAttributes((short) 3,  SasColor.black,     SasColor.white, false, false);
        m_AttrMap.addElementAttributes((short) 4,  SasColor.teal,      SasColor.white, false, false);
        
        // Handle Default font for listing window
        Font f = attrManager.getFont(5);
        // Fall back to the predefined font when the attribute manager has none for this index.
        if (f == null) f = CodeEditorSchemeManager.PREDEFINED_FONT;
        m_AttrMap.addFontAttributes(f);
    }

    /**
     * Does nothing while the LogListDocument reports coloring disabled, so the current map is kept
     * as it is. The cast requires m_Doc to be a LogListDocument; any other document throws
     * ClassCastException.
     */
    public void updateElementAttributeMap()
    {
        int langID = m_Doc.getLanguage().getID();
        if (!(((LogListDocument)m_Doc).isLogListColoringEnabled()))
        	return;

        // The map is cached per language id in attrManager. Defaults are built and stored only the
        // first time none is found.
        m_AttrMap = attrManager.getAttributeMap(langID);
        if (m_AttrMap == null)
        {
            initAttributes();
            attrManager.setAttributeMap(m_AttrMap, langID, true);
        }
    }


    public void color()
    {
        // line attributes are set through setLineAttributes, so nothing is colored here
    }

    /**
     * Clears the whole token map on any removal, whatever the offsets, so tokens must be rebuilt
     * afterwards.
     */
    public void interactiveDelete(int nStartOffset, int nLength)
    {
        // pretty big hammer; some optimization is likely
        m_Doc.getTokenMap().clear();
    }

    public LineTokenInfo createLineTokenInfoObject(Element newElement)
    {
        // setLineAttributes casts line token info to SasLineTokenInfo, so the info for this
        // document must come from here.
        return new SasLineTokenInfo(newElement);
    }

    // Will set token info locally and global measurement in Doc
    public void setLineAttributes(int nLine,
                                  CarriageControl carriageCtrl,
                                  LineType lineType,
                                  TokenMap localTokenMap)
    {
        // Throws ClassCastException if the line info was not created by createLineTokenInfoObject.
        SasLineTokenInfo slti = (SasLineTokenInfo)m_Doc.getLineTokenInfo(nLine, false);
        slti.setCarriageControl(carriageCtrl);
        slti.setLineType(lineType);
        
        // Do some token work - modify arg token map used in the localized calc.
        // There will only be ONE token for the line.
        if (carriageCtrl == CarriageControl.CarriageControlNewPage)
        	slti.setLineDisplayFlags( slti.getLineDisplayFlags() | (SasLineDisplayInfo.LINEFLAG_NEWSECTION | SasLineDisplayInfo.LINEFLAG_COLLAPSE));

        // Maps LineType to a display type key in the attribute maps. Any type not listed falls
        // back to 6, the source color.
        int dispType;
        if (lineType == LineType.LineTypeByline)
            dispType = 3;
        else if (lineType == LineType.LineTypeFootnote)
            dispType = 4;
        else if (lineType == LineType.LineTypeHilighted)
            dispType = 2;
        else if (lineType == LineType.LineTypeNormal)
            dispType = 1;
        else if (lineType == LineType.LineTypeSource)
            dispType = 6;
        else if (lineType == LineType.LineTypeTitle)
            dispType = 5;
        else if (lineType == LineType.LineTypeError)
            dispType = 7;
        else if (lineType == LineType.LineTypeWarning)
            dispType = 8;
        else if (lineType == LineType.LineTypeNote)
            dispType = 9;
        else if (lineType == LineType.LineTypeMessage)
            dispType = 10;
        else
            dispType = 6;
    
        // Set our default disp type to short
        slti.setDefaultDisplayType((short)dispType);

        // Update our local token with linetype
        TokenInfo tokenInfo = new TokenInfo(slti.getElement().getStartOffset(), slti.getElement().getEndOffset(), (short)dispType, null);
        // One token spans the whole line element, so the entire line gets one display type.
        localTokenMap.append(tokenInfo, true);
    }

    /**
     * Update the foldInfo array for the set range
     * @param foldInfo ViewFoldInfo object to update
     * @param start Start offset to measure
     * @param end End offset to measure
     */
    public void updateFoldInfo(ViewFoldInfo foldInfo, int start, int end)
    {

    }

    /**
     * Enable or disable Listing and Log coloring
     * @param enable True if document enabling is OK
     * */
    public void EnableLogListColoring(boolean enable)
    {
        // Disabling installs a fresh all-black map; enabling restores the language map.
        if (!enable)
          setElementAttributeMap(getNoColorAttributeMap());
        else
        {
          // This returns early while the document's Log/List coloring flag is false, so that flag
          // must already be true for the colored map to come back.
          updateElementAttributeMap();
          setElementAttributeMap(m_AttrMap);
        }
    }

    /**
     * Gets a colorless attribute map
     * @return AttributeMap with no colored elements
     */
    public AttributeMap getNoColorAttributeMap()
    {
        // Uses the same ten keys as initAttributes, all black on white. A type added there must be
        // added here too, or it keeps no entry when coloring is off.
        int nElements = 6;
        AttributeMap attrMap = new AttributeMap(nElements);
        // Handle LL types: note, warning, error
        attrMap.addElementAttributes((short) 9,  SasColor.black, SasColor.white, false, false);
        attrMap.addElementAttributes((short) 8,  SasColor.black, SasColor.white, false, false);
        attrMap.addElementAttributes((short) 7,  SasColor.black, SasColor.white, false, false);

        // source, message, title
        attrMap.addElementAttributes((short) 6,  SasColor.black, SasColor.white, false, false);
        attrMap.addElementAttributes((short) 10, SasColor.black, SasColor.white, false, false);
        attrMap.addElementAttributes((short) 5,  SasColor.black, SasColor.white, false, false);

        // Handle non-LL types: normal, highlighted, byline, footnote
        attrMap.addElementAttributes((short) 1,  SasColor.black, SasColor.white, false, false);
        attrMap.addElementAttributes((short) 2,  SasColor.black, SasColor.white, false, false);
        attrMap.addElementAttributes((short) 3,  SasColor.black, SasColor.white, false, false);
        attrMap.addElementAttributes((short) 4,  SasColor.black, SasColor.white, false, false);

        return attrMap;

    }
}
