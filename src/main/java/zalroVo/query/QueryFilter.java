/*
 * Holds one condition of a Query: a dotted property path, an operator, a string value and an
 * optional Association, plus an int order that Query uses for sorting and renumbering. The
 * initialise methods reset order to 0, which Query treats as unassigned, and equals and hashCode
 * leave order out so filters at different positions can still match.
 */
package zalroVo.query;

import java.io.Serializable;
import java.util.Comparator;

public class QueryFilter implements Serializable, Cloneable {
	private static final long serialVersionUID = 1638612671958981740L;
	
   public static final Comparator<QueryFilter> queryFilterOrderAscending = new Comparator<QueryFilter>() {
      @Override
      public int compare(QueryFilter rqf1, QueryFilter rqf2) {
         // Subtraction gives a negative, zero or positive result, e.g. orders 2 and 5 give -3, so
         // sorting runs from the lowest order up.
         return rqf1.getOrder() - rqf2.getOrder();
      }
   };


   private int order;
   private Association association;
   private String path;
   private OperatorType operatorType;
   private String value;

   void initialise(String path, String value) {
      initialise(path, OperatorType.EQ, value);
      order = 0;
   }


   void initialise(String path, OperatorType operatorType, String value) {
      order = 0;
      this.path = path;
      this.operatorType = operatorType;
      this.value = value;
   }


   void initialise(String path, OperatorType operatorType) {
      order = 0;
      this.path = path;
      this.operatorType = operatorType;
      // The operators without a value are stored with an empty string rather than null.
      this.value = "";
   }


   public int getOrder() {
      return order;
   }


   public void setOrder(int order) {
      this.order = order;
   }


   public String getPath() {
      return path;
   }


   public void setPath(String path) {
      this.path = path;
   }


   public OperatorType getOperatorType() {
      return operatorType;
   }


   public void setOperatorType(OperatorType operatorType) {
      this.operatorType = operatorType;
   }


   public String getValue() {
      return value;
   }


   public void setValue(String value) {
      this.value = value;
   }


   public Association getAssociation() {
      return association;
   }


   public void setAssociation(Association association) {
      this.association = association;
   }


   @Override
   public QueryFilter clone() throws CloneNotSupportedException {
      // Object.clone makes a shallow copy, so the clone holds the same Association reference as
      // this filter.
      return (QueryFilter) super.clone();
   }


   public void increaseIndexByOne() {
      order++;
   }


   // This equals should disregard the order value since
   // the existence of two logically equal filters
   // at different order levels is possible
   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (obj == null) {
         return false;
      }

      // Check for the correct type
      if (!(obj instanceof QueryFilter)) {
         return false;
      }

      QueryFilter other = (QueryFilter) obj;

      // Association and operator are compared by identity, path and value by null-safe equals.
      if (other.association == association && (other.path == null ? path == null : other.path.equals(path)) && other.operatorType == operatorType) {
         if (other.value == null ? value == null : other.value.equals(value)) {
            return true;
         }
      }

      return false;
   }


   // This hashcode should ignore the order value.
   @Override
   public int hashCode() {
      // Starts at 527 (17 times 31) and adds the hash of each non-null field, null fields adding
      // 0.
      int result = 17;
      result *= 31;
      result += association == null ? 0 : association.hashCode();
      result += path == null ? 0 : path.hashCode();
      result += operatorType == null ? 0 : operatorType.hashCode();
      result += value == null ? 0 : value.hashCode();
      return result;
   }
}
