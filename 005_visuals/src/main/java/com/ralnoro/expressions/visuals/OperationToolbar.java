/*
 * Builds a horizontal Swing panel of buttons from an operation list and forwards button clicks to
 * registered toolbar listeners. buildToolbar reads the list and creates an OperationButton for
 * each OperationInterface entry and an OperationSeperator for any other entry. It keeps these
 * components in _componentsAdded and lays them out with GridBagLayout. All buttons share one
 * OperationButtonsActionListener, which takes the clicked button's operation and passes it with
 * the event to each registered listener. setOperationList detaches the current components before
 * rebuilding from the new list.
 */
package com.ralnoro.expressions.visuals;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class OperationToolbar extends JPanel {

    transient OperationListInterface _operationList = null;
    transient OperationButtonsActionListener _operationButtonListener = null;
    /**
     * Components of the current build, in list order; setOperationList uses it to detach the
     * shared listener from the old buttons.
     */
    transient Component[] _componentsAdded =new Component[0];
    transient List _toolbarListeners = new ArrayList();

    /**
     * Both constraints fill horizontally, with weight 1.0 for buttons and 0.25 for separators.
     * With two buttons and one separator, extra width is split 1.0 : 1.0 : 0.25, so each button
     * gets about 44% of it and the separator about 11%.
     */
    GridBagConstraints _stdConstraints = null;
    GridBagConstraints _thinConstraints = null;

    public OperationToolbar()
    {
        // Uses a DefaultOperationList when no list is supplied.
        this(new DefaultOperationList());
    }

    public OperationToolbar(OperationListInterface operationList)
    {
        this.setLayout(new GridBagLayout());
        this.setOpaque(false);

        _stdConstraints = new GridBagConstraints();
        _stdConstraints.weightx = 1.0 ;
        _stdConstraints.fill = GridBagConstraints.HORIZONTAL;
        
        // Cloned so the thin constraints keep the same fill setting and differ only in weight.
        _thinConstraints = (GridBagConstraints) _stdConstraints.clone();
        _thinConstraints.weightx = 0.25; 

        _operationButtonListener = new OperationButtonsActionListener();

        _operationList = operationList;

        // The constraints and the shared listener must exist before this call, because
        // buildToolbar uses both.
        buildToolbar();
    }

    public OperationListInterface getOperationList() {
        return _operationList;
    }

    public void setOperationList(OperationListInterface operationList) {
        // The list is replaced first so that the rebuild reads the new one; the old buttons lose
        // the shared listener so they stop reporting clicks, and removeAll takes them off the
        // panel.
        _operationList = operationList;

        // remove the old components:
        for (int i = 0; i < _componentsAdded.length; i++) {
            Component item = _componentsAdded[i];
            // this should handle OperationButton and OperationSeperator(s)
            if(item instanceof OperationButton)
            {
                OperationButton operButton = (OperationButton)item;
                operButton.removeActionListener(_operationButtonListener);
            }
            _componentsAdded[i] = null;
        }
        this.removeAll();

        // now add in the new components
        buildToolbar();
    }

    /**
     * Records whether a caller has set a border. Java runs this field initializer after the JPanel
     * constructor, so any setBorder call made during superclass construction leaves the flag
     * false.
     */
    boolean _isUserBorderSet = false;
    @Override
    public void setBorder(Border border)
    {
        super.setBorder(border);
        _isUserBorderSet = true;
    }

    void buildToolbar()
    {
        // A null list is treated as empty: no components are added and, unless a caller set a
        // border, the border is cleared.
        OperationListInterface operList = getOperationList();

        List operations = new ArrayList();

        if(operList != null)
        {
            operations = operList.getOperations();
        }

        _componentsAdded = new Component[operations.size()];
       
        // The automatic border goes through super.setBorder so it does not mark the border as
        // caller-set; a lowered bevel appears only when there is at least one entry.
        if(!_isUserBorderSet)
        {
            if(operations.size() > 0)
            {
                super.setBorder(  BorderFactory.createLoweredBevelBorder());
            }
            else
            {
                super.setBorder(  null);
            }
            
        }


        Iterator iter = operations.iterator();

        int j = 0;
        while(iter.hasNext())
        {
            Component newComponent=null;
            Object item = iter.next();
            // Entries that are not operations, including null, become spacer panels named by their
            // toString, or with an empty name for null.
            if(item instanceof OperationInterface)
            {
                OperationInterface operFormat = (OperationInterface)item;
                newComponent = new OperationButton(  this, operFormat, _operationButtonListener);
                
            }
            else
            {
                String name = "";
                if(item != null)
                {
                  name= item.toString();
                }
                newComponent = new OperationSeperator( this, name);
            }
            _componentsAdded[j++]= newComponent;
        }

        // Components are added in list order, and each takes the next column because the shared
        // constraints leave gridx at its relative default.
        for (int i = 0; i < _componentsAdded.length; i++) {
            Component item = _componentsAdded[i];

            if(item instanceof OperationButton)
            {
                this.add(item, _stdConstraints);
            }
            else
            {
                this.add(item, _thinConstraints);
            }
        }
    }

    static class OperationSeperator extends JPanel {

        private final OperationToolbar toolbar;

        /**
         * Transparent, empty panel used as a spacer; its name carries the entry's text.
         */
        public OperationSeperator(OperationToolbar toolbar, String name) {
            this.toolbar = toolbar;
            this.setName(name);
            this.setOpaque(false);
        }
    } // End class OperationSeperator

    static class OperationButton extends JButton {

        OperationInterface _operation = null;
        private final OperationToolbar toolbar;

        public OperationButton(  OperationToolbar toolbar, OperationInterface operation
                                ,OperationButtonsActionListener listener) {
            this.toolbar = toolbar;
            _operation = operation;
            this.setName(_operation.getDisplayName());

            // If no icon is provided default to just using text
            Icon imageIcon = _operation.getImageIcon();
            // An icon takes priority over text, so the symbol is shown only when the operation has
            // no icon.
            if(imageIcon != null)
            {
                this.setIcon(imageIcon);
            }
            else
            {
                this.setText(_operation.getSymbol());
            }

            String toolTip = _operation.getToolTip();
            if(toolTip != null)
            {
                if( toolTip.trim().length()==0)
                {
                    // don't set this to the empty string which will show an empty
                    // tool tip popup. set to null so that no tool tip is shown.
                    toolTip= null;
                }
            }
            this.setToolTipText( toolTip);
            this.setMargin(new Insets(2, 2, 2, 2));
            addActionListener(listener);
        }

        public OperationInterface getOperationInterface() {
            return _operation;
        }
    } // class OperationButton

    // == Listener interface ======================================================
    public void addOperationToolbarListener(OperationToolbarListener listener)
    {
        // Adding a listener that is already registered (by equals) does nothing, so each listener
        // is notified at most once per click.
        if(!_toolbarListeners.contains(listener))
        {
            _toolbarListeners.add(listener);
        }
    }

    public void removeOperationToolbarListener(OperationToolbarListener listener)
    {
        if(_toolbarListeners.contains(listener))
        {
            _toolbarListeners.remove(listener);
        }
    }

    private void notifyOperationToolbarListeners(   ActionEvent event
                                                    ,OperationInterface operation)
    {
        // Iterates over a copy so a listener may add or remove listeners during its callback
        // without disturbing this loop.
        Iterator iter = new ArrayList(_toolbarListeners).iterator();
        while(iter.hasNext())
        {
            Object tmp = iter.next();
            // Entries that are not toolbar listeners are skipped.
            if(tmp instanceof OperationToolbarListener)
            {
                OperationToolbarListener listener = (OperationToolbarListener)tmp;
                listener.operationPerformed( event, operation);
            }
        }
    }

    //== Action listener =========================================================
    class OperationButtonsActionListener implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            Object source = event.getSource();
            // Events whose source is not an OperationButton are ignored.
            if( source instanceof OperationButton)
            {
                OperationButton operButton = (OperationButton)source;
                // An exception from any listener is printed and swallowed, so it does not reach
                // the event dispatch, but listeners after it in the list are not notified for that
                // click.
                try{
                    OperationInterface operation = operButton.getOperationInterface();
                    OperationToolbar.this.notifyOperationToolbarListeners(event, operation);
                    
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    } // End class OperationButtonsActionListener
}  // End class OperationToolbar extends JPanel
