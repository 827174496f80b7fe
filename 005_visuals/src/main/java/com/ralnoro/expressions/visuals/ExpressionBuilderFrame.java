/*
 * Shows an ExpressionBuilderPanel in a top-level window with OK and Cancel buttons, and passes
 * each ExpressionBuilderInterface call through to that panel. Construction sets the system look
 * and feel, then init creates the components while the frame is disabled and hands the remaining
 * setup to the event thread. There, initConnections wires the buttons, the postInit and
 * addComponents hooks run, and only then is the frame enabled. Pressing OK or Cancel records the
 * outcome in m_bStatusOK and disposes the window, and getStatus reports that outcome afterwards.
 */
package com.ralnoro.expressions.visuals;

import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.tree.TreeModel;

public class ExpressionBuilderFrame extends JFrame implements WindowListener, ExpressionBuilderInterface
{
       public final static String RB_KEY = "ExpressionBuilderFrame.";

       /**
        * True only after OK. Cancel sets it false, and closing through the title bar leaves it
        * unchanged.
        */
       protected transient boolean m_bStatusOK = false;
       /**
        * Same object as JPanel_ExpressionBuilderPanel, seen through the interface. The expression,
        * tree-model and operation-list accessors forward to it.
        */
       protected transient ExpressionBuilderInterface m_ExpressionBuilder;

       transient ExpressionBuilderPanel JPanel_ExpressionBuilderPanel;
       transient JButton JButton_OK;
       transient JButton JButton_Cancel;

       /**
        * Arguments passed to the constructor; null when the title-only constructor is used.
        */
       String[] args;

       public ExpressionBuilderFrame(String title) {
           this(title, null);
       }

       public ExpressionBuilderFrame(String title, String[] saArgs) {
           super(title);
           // A look-and-feel failure is printed and construction continues with the current look
           // and feel.
           try { UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName()); } catch (Exception e) { e.printStackTrace(); }
           args = saArgs;
           init();
       }

       /**
        * The frame stays disabled from here until the queued event-thread step enables it, so
        * nothing can be pressed before the button listeners exist.
        */
       public void init()
       {
           // add the window listener to the application
           addWindowListener(this);

           // disable the uninitialized form
           setEnabled(false);

           // create the components before the connections are initialized
           createComponents();
           repaint(0);

           // spawn a thread to tie all of the components together after they are added
           Thread interfaceInitializer = new Thread(
               new Runnable() {

                   public void run()
                   {
                      // The spawned thread only queues work. Connection, hooks and enabling
                      // therefore run on the event dispatch thread after init has returned, in the
                      // order written.
                      EventQueue.invokeLater(new Runnable()
                      {
                          public void run()
                          {
                              // initialize any connections between components.
                              initConnections();

                              // post init method for custom GUI adjustments
                              postInit();

                              // allow the derived class to create components for addition into the container
                              addComponents();

                              setEnabled(true);
                              repaint();
                          }
                  });
                   }
               }
               );
           interfaceInitializer.start();
       }

       /**
        * Routine in which derived classes can make any last minutes changes or additions.  This routine is
        * invoked after initConnections().
        */
       public void postInit()
       {
       }

       /**
        * Routine in which derived classes can add own components.  This routine is invoked after postInit().
        */
       public void addComponents()
       {
       }

       public void destroy()
       {
       }

       /**
        * Construct and add components into their containers.  This method is invoked before initConnections().
        */
       public void createComponents()
       {
           try
           {
               // The frame starts at 607 by 470 pixels at the screen origin.
               setBounds(new Rectangle(0, 0, 607, 470));
               JPanel thisContentPane = (JPanel) getContentPane();
               thisContentPane.setBounds(new Rectangle(0, 2, 599, 441));
               thisContentPane.setLayout(new GridBagLayout());
               thisContentPane.setName("null.contentPane");
               thisContentPane.setOpaque(false);

               JPanel_ExpressionBuilderPanel = new ExpressionBuilderPanel();
               JPanel_ExpressionBuilderPanel.setBounds(new Rectangle(0, 0, 599, 441));

               // The buttons go into a container the panel supplies, not into the frame, so they
               // sit inside the panel's own layout.
               JComponent panelToHoldOkCancel = JPanel_ExpressionBuilderPanel.getOkCancelContainer();

               m_ExpressionBuilder = JPanel_ExpressionBuilderPanel;

               // ok button
               JButton_OK = new JButton();
               JButton_OK.setName("JButton_OK");
               // Button labels come from RB under this class's RB_KEY prefix, as does the title
               // set at the end.
               JButton_OK.setText(RB.getStringResource(RB_KEY, "OkButton.Label.txt"));
               // gridy RELATIVE puts the button after the last one added to that container.
               panelToHoldOkCancel.add(
                   JButton_OK,
                   new GridBagConstraints(
                       6, GridBagConstraints.RELATIVE,
                       1, GridBagConstraints.RELATIVE,
                       0.0, 0.5,
                       GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL,
                       new Insets(0, 2, 0, 0),
                       0, 0));

               // cancel button
               JButton_Cancel = new JButton();
               JButton_Cancel.setName("JButton_Cancel");
               JButton_Cancel.setText(RB.getStringResource(RB_KEY, "CancelButton.Label.txt"));
               // Both buttons use column 6, anchored EAST, with a two-pixel left inset separating
               // each from what precedes it.
               panelToHoldOkCancel.add(
                   JButton_Cancel,
                   new GridBagConstraints(
                       6, GridBagConstraints.RELATIVE,
                       GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE,
                       0.0, 0.5,
                       GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL,
                       new Insets(0, 2, 0, 0),
                       0, 0));

               // Width and height REMAINDER and weights 1.0 with BOTH let the panel fill
               // the whole content pane.
               thisContentPane.add(
                   JPanel_ExpressionBuilderPanel,
                   new GridBagConstraints(
                       GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE,
                       GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER,
                       1.0, 1.0,
                       GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                       new Insets(0, 0, 0, 0),
                       0, 0));


               /**
                * frame
                */
               setName("ExpressionBuilderDialog");
               setTitle(RB.getStringResource(RB_KEY, "Title.txt"));

           }
           catch (Exception e)
           {
               // Exceptions are printed and swallowed, and any field not yet assigned stays null.
               e.printStackTrace();
           }
       }

       public void initConnections()
       {

           // One listener serves both buttons and tells them apart by the event source.
           ActionListenerFrameButtons buttonListener = new ActionListenerFrameButtons(this);
           JButton_OK.addActionListener(buttonListener);
           JButton_Cancel.addActionListener(buttonListener);

           validate();
       }

       /**
        * Reads false until OK is pressed, and keeps the last outcome after the frame closes.
        */
       public boolean getStatus()
       {
           return m_bStatusOK;
       }

       public void actionOK()
       {
           // Set before dispose, so the value is in place when windowClosed runs destroy and when
           // a caller later reads getStatus.
           m_bStatusOK = true;
           dispose();
       }

       public void actionCancel()
       {
           m_bStatusOK = false;
           dispose();
       }

       public void setExpressionText(String value)
       {
           m_ExpressionBuilder.setExpressionText(value);
       }

       public String getExpressionText()
       {
           return m_ExpressionBuilder.getExpressionText();
       }

       public void setDataSourceTreeModel(TreeModel value)
       {
           m_ExpressionBuilder.setDataSourceTreeModel(value);
       }

       public TreeModel getDataSourceTreeModel()
       {
           return m_ExpressionBuilder.getDataSourceTreeModel();
       }

       public void setFunctionListTreeModel(TreeModel value)
       {
           m_ExpressionBuilder.setFunctionListTreeModel(value);
       }

       public TreeModel getFunctionListTreeModel()
       {
           return m_ExpressionBuilder.getFunctionListTreeModel();
       }

       public void setOperationList(OperationListInterface value)
       {
           m_ExpressionBuilder.setOperationList(value);
       }

       public OperationListInterface getOperationList()
       {
           return m_ExpressionBuilder.getOperationList();
       }

       // implement WindowListener interface
       // =================================================
       public void windowActivated(WindowEvent e)
       {
       }

       /**
        * Reached after dispose, whether from OK, Cancel or the close box. destroy is empty here
        * and is the hook a subclass can override for cleanup.
        */
       public void windowClosed(WindowEvent e)
       {
           destroy();
       }

       public void windowClosing(WindowEvent e)
       {
           // Closing from the title bar disposes the frame without touching m_bStatusOK.
           dispose();
       }

       public void windowDeactivated(WindowEvent e)
       {
       }

       public void windowDeiconified(WindowEvent e)
       {
       }

       public void windowIconified(WindowEvent e)
       {
       }

       public void windowOpened(WindowEvent e)
       {
       }

       class ActionListenerFrameButtons implements ActionListener
       {
           transient ExpressionBuilderFrame container;

           public ActionListenerFrameButtons(ExpressionBuilderFrame container)
           {
               this.container = container;
           }

           public void actionPerformed(ActionEvent e)
           {
               try
               {
                    Object source = e.getSource();
                    // Compares identity against the frame's own button fields; events from any
                    // other source do nothing.
                    if ( source == container.JButton_Cancel )
                    {
                        container.actionCancel();
                    }
                    else if (source == container.JButton_OK)
                    {
                        container.actionOK();
                    }

               }
               catch (Exception ex)
               {
                   // Exceptions from the OK or Cancel actions are printed and not rethrown.
                   ex.printStackTrace();
               }
           }
        } // end inner class ActionListener


    public boolean isReadOnly()
    {
        // Reports read-only when the panel was never created, and setReadOnly below ignores the
        // call in that case. The panel accessors after it have no such check.
        if(JPanel_ExpressionBuilderPanel == null)
            return true;

        return JPanel_ExpressionBuilderPanel.isReadOnly();
    }

    public void setReadOnly(boolean value)
    {
        if(JPanel_ExpressionBuilderPanel == null)
            return;

        JPanel_ExpressionBuilderPanel.setReadOnly(value);
    }

    public boolean isSingleButtonInsertMode()
    {
        return JPanel_ExpressionBuilderPanel.isSingleButtonInsertMode();
    }

    public void setSingleButtonInsertMode(boolean enable)
    {
        JPanel_ExpressionBuilderPanel.setSingleButtonInsertMode(enable);
    }

    public boolean isTabPanelVisible()
    {
        return JPanel_ExpressionBuilderPanel.isTabPanelVisible();
    }

    public void setTabPanelVisible(boolean showTabPanel)
    {
        JPanel_ExpressionBuilderPanel.setTabPanelVisible(showTabPanel);
    }
}
