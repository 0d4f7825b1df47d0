/*
 * Read-only Swing table model whose getValueAt and setValueAt map each shown row to a stored row
 * through an index array, once that array exists. getIndexes builds the array on demand.
 * sortByColumn hands the model to a TableSorter2 and then notifies listeners. Column types are
 * stored as names by setColumnClass and read back by getColumnClass.
 */
package jmdb.sortabletable;

import java.util.Date;
import java.util.Hashtable;

import javax.swing.table.DefaultTableModel;

public class SortableTableModel2 extends DefaultTableModel {

  int[] indexes;
  TableSorter2 sorter;
  private boolean sortEnabled;

  private Hashtable columnClassType = new Hashtable();

  @Override
  public Class getColumnClass(int col){

    // Every column must be registered through setColumnClass first, since a missing entry gives
    // null here.
    String colClass = (String)columnClassType.get(new Integer(col));

    if (colClass.equalsIgnoreCase("String")){

      return String.class;
    }
    else if (colClass.equalsIgnoreCase("Integer")){

      return Integer.class;
    }
    else if (colClass.equalsIgnoreCase("Date")){

      return Date.class;
    }
    else if (colClass.equalsIgnoreCase("Boolean")){

      return Boolean.class;
    }else{

      return String.class;
    }
  }

  /**
   * The array is rebuilt as 0..n-1 whenever its length differs from the row count, which discards
   * any earlier order; e.g. a fourth row added to a three-row model gives [0,1,2,3].
   */
  public int[] getIndexes(){

    int n = getRowCount();

    if ((indexes != null) && (indexes.length == n)){
      return indexes;
    }
    else{
      indexes = new int[n];

      for (int i=0; i<n; ++i){
        indexes[i] = i;
      }
      return indexes;
    }
  }

  @Override
  public Object getValueAt(int row, int col) {

    int rowIndex = row;

    if (indexes != null) {

      rowIndex = indexes[row];
    }
    return super.getValueAt(rowIndex, col);
  }

  @Override
  public boolean isCellEditable(int row, int col) {

    return false;
  }

  public boolean isSortEnabled(){

    return sortEnabled;
  }

  /**
   * Accepts "int" and "boolean" as well as the type names, in any case; any other value, "Integer"
   * included, is stored as String.
   */
  public void setColumnClass(int col, String columnClass){

    if (columnClass.equalsIgnoreCase("String")){

      columnClassType.put(new Integer(col),"String");
    }
    else if (columnClass.equalsIgnoreCase("int")){

      columnClassType.put(new Integer(col),"Integer");
    }
    else if (columnClass.equalsIgnoreCase("Date")){

      columnClassType.put(new Integer(col),"Date");
    }
    else if (columnClass.equalsIgnoreCase("boolean")){

      columnClassType.put(new Integer(col),"Boolean");
    }else{
      //Default : String
      columnClassType.put(new Integer(col),"String");
    }
  }

  public void setSortEnabled(boolean newSortEnabled){

    sortEnabled = newSortEnabled; 
  }

  @Override
  public void setValueAt(Object obj, int row, int col) {

    int rowIndex = row;
    
    if (indexes != null) {

      rowIndex = indexes[row];
    }

    Class type = getColumnClass(col);

    // Integer columns pass this Number test, so the value is parsed from its text, e.g. "42"
    // becomes 42. Dates are copied, and Boolean text other than "true" in any case becomes false.
    if (type.getSuperclass() == Number.class) {

      super.setValueAt(new Integer(obj.toString()), rowIndex, col);
    }
    else if (type == String.class) {

      super.setValueAt(new String((String)obj), rowIndex, col);
    }
    else if (type == Date.class) {

      super.setValueAt(new Date(((Date)obj).getTime()), rowIndex, col);
    }
    else if (type == Boolean.class) {

      super.setValueAt(new Boolean(obj.toString()), rowIndex, col);
    }else{

      super.setValueAt(new String((String)obj), rowIndex, col);
    }
  }

  public void sortByColumn(int column, boolean isAscent){
    
    // Sorting does nothing until setSortEnabled(true), because the flag starts false.
    if (!isSortEnabled()){

      return;
    }

    if (sorter==null){
      
      sorter = new TableSorter2(this);
    }
    
    sorter.sort(column, isAscent);
    
    // Listeners are told that every row may have changed, so views reload all cells.
    fireTableDataChanged();
  }
}
