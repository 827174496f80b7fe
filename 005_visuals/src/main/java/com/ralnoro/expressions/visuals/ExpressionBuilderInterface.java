/*
 * Contract for reading and setting the expression text, the data-source and function-list tree
 * models, and the operation list; ExpressionBuilderFrame implements it by delegating to its panel.
 */
package com.ralnoro.expressions.visuals;

import javax.swing.tree.TreeModel;

public interface ExpressionBuilderInterface {
    public String getExpressionText();
    
    public void setExpressionText(String text);
    
    public void setDataSourceTreeModel(TreeModel model);
    
    public TreeModel getDataSourceTreeModel();
    
    public void setFunctionListTreeModel(TreeModel model);
    
    public TreeModel getFunctionListTreeModel();
    
    public void setOperationList(OperationListInterface operations);
    
    public OperationListInterface getOperationList();
        
}
