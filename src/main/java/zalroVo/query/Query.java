/*
 * Holds a named search over one entity type as a list of filters, each carrying an int order that
 * is separate from its position in the list. The add methods assign orders: a filter arriving with
 * order 0 gets one past the highest order present, and inserting at an index shifts later filters
 * up by one. getSortedQueryFilters gives the filters by order, while equals compares the list in
 * its stored sequence.
 */
package zalroVo.query;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import zalroVo.util.PersistentObject;

/**
 * A query consists of a number of query filters.
 *             <Query.entityType>
 *                <QueryFilter.path>
 *                <QueryFilter.operatorType>
 *                <QueryFilter.value>
 *                    .
 *                    .
 *                    .
 */
public class Query<T> implements Serializable {

   private String name;
   private Class<T> entityType;
   /**
    * Returned and replaced by reference through getQueryFilters and setQueryFilters, so edits made
    * through them change this query.
    */
   private List<QueryFilter> queryFilters = new ArrayList<QueryFilter>();

   public Query(Class<T> entityType) {
      this.entityType = entityType;
   }

   
   public String getName() {
      return name;
   }

   
   public void setName(String name) {
      this.name = name;
   }
   
   
   @Override
   public String toString() {
      return name;
   }
   
   
   public Class<T> getEntityType() {
      return entityType;
   }

   
   public void setEntityType(Class<T> entityType) {
      this.entityType = entityType;
   }


   public List<QueryFilter> getQueryFilters() {
      return queryFilters;
   }

   
   public void setQueryFilters(List<QueryFilter> queryFilters) {
      this.queryFilters = queryFilters;
   }
   

   public void addQueryFilters(List<QueryFilter> queryFilters) {
      // Orders continue from the current highest: with orders 0 and 1 present, three new filters
      // get 2, 3 and 4, replacing any order they carried.
      int index = generateQueryFilterOrder();
      for (QueryFilter queryFilter : queryFilters) {
         queryFilter.setOrder(index++);
         addQueryFilter(queryFilter);
      }
   }
   

   public void addQueryFilter(QueryFilter queryFilter) {
      // Order 0 counts as unassigned, so the first filter keeps 0 and a later one arriving with 0
      // gets the highest order plus one; a nonzero order is kept even if another filter already
      // has it.
      if (queryFilter.getOrder() == 0) {
         queryFilter.setOrder(generateQueryFilterOrder());
      }

      queryFilters.add(queryFilter);
   }


   public void addQueryFilter(int index, QueryFilter queryFilter) {
      // Get the query filters sorted by order
      List<QueryFilter> sortedQueryFilters = getSortedQueryFilters();

      // Increment the order of the query filters from index onwards
      for (int i = index; i < sortedQueryFilters.size(); i++) {
         // index counts positions in the sorted list, not order values; with orders 0, 1, 2 and
         // index 1, the old filters become 0, 2, 3 and the new one takes 1.
         sortedQueryFilters.get(i).increaseIndexByOne();
      }
      queryFilter.setOrder(index);

      // The new filter goes at the end of the list; only its order places it at index in the
      // sorted view.
      queryFilters.add(queryFilter);
   }

   
   /**
    * Add a query filter with the EQ operator type
    * 
    * @param path - dot separated property path
    * @param value - A string value to be tested with
    */
   public void addQueryFilter(String path, String value) {
      QueryFilter queryFilter = new QueryFilter();
      queryFilter.initialise(path, value);
      addQueryFilter(queryFilter);
   }
   
   
   /**
    * Add a query filter
    * 
    * @param path - dot separated property path
    * @param operatorType - The operator type
    * @param value - A string value to be tested with
    */
   public void addQueryFilter(String path, OperatorType operatorType, String value) {
      QueryFilter queryFilter = new QueryFilter();
      queryFilter.initialise(path, operatorType, value);
      addQueryFilter(queryFilter);
   }
   
   
   /**
    * Add a boolean valued query filter.
    * 
    * @param path - dot separated property path
    * @param operatorType - Must be a boolean type operator
    */
   public void addQueryFilter(String path, OperatorType operatorType) {
      // Only these operators are accepted; initialise stores an empty string as their value.
      switch (operatorType) {
      case TRUE:
      case FALSE:
      case IS_NULL:
      case IS_NOT_NULL:
      case IS_EMPTY:
      case IS_NOT_EMPTY:
         QueryFilter queryFilter = new QueryFilter();
         queryFilter.initialise(path, operatorType);
         addQueryFilter(queryFilter);
         break;

      default:
         throw new RuntimeException("Not a boolean operator");
      }
   }


   public boolean hasMoreThanOneValidQueryFilter() {
      // Null entries and filters with a null or empty path or a null operator are not counted,
      // such as the blank one from the one-argument getQueryWithFilter; the loop returns as soon
      // as two are counted.
      if (!queryFilters.isEmpty() && queryFilters.size() > 1) {
         int count = 0;
         for (QueryFilter queryFilter : queryFilters) {
            if (queryFilter != null && queryFilter.getPath() != null && !queryFilter.getPath().equals("") && queryFilter.getOperatorType() != null) {
               ++count;
               if (count > 1) {
                  return true;
               }
            }
         }
      }
      
      return false;
   }
   
   
   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (obj == null) {
         return false;
      }

      // Check for the correct type
      if (!(obj instanceof Query)) {
         return false;
      }

      Query<?> other = (Query<?>) obj;

      // Not equal unless name both null or names equal
      if (other.name == null && name != null || other.name != null && name == null) {
         return false;
      }

      // Check name
      if (other.name == null && name == null || other.name.equals(name)) {
         // Check entityType
         if (other.entityType == null && entityType == null || other.entityType.equals(entityType)) {
            // Check queryFilters
            if (queryFiltersEqual(other.queryFilters, queryFilters)) {
               return true;
            }
         }
      }

      return false;
   }
   

   @Override
   public int hashCode() {
       // Starts at 527 (17 times 31) and adds the name, entity type and every filter hash, so the
       // same filters in any sequence give the same value.
       int result = 17;
       result *= 31;
       result += name == null ? 0 : name.hashCode();
       result += entityType == null ? 0 : entityType.hashCode();
       for(QueryFilter queryFilter : queryFilters) {
          result += queryFilter.hashCode();
       }
       return result;
   }
   

   /**
    * List.equals pairs elements by list position rather than by their order field, so queries
    * holding equal filters added in different sequences compare unequal.
    */
   private boolean queryFiltersEqual(List<QueryFilter> queryFilters, List<QueryFilter> otherQueryFilters) {
      if(queryFilters == null && otherQueryFilters == null) {
         return true;
      } else if(queryFilters == null || otherQueryFilters == null) {
         return false;
      } else {
         if(queryFilters.size() != otherQueryFilters.size()) {
            return false;
         } else {
            if(!queryFilters.equals(otherQueryFilters)) {
               return false;
            } else {
               return true;
            }
         }
      }
   }

   
   /**
    * Gives 0 for an empty list, otherwise the highest order plus one, e.g. 4 when the orders are
    * 0, 3 and 1.
    */
   private int generateQueryFilterOrder() {
      if (queryFilters.size() == 0) {
         return 0;
      }

      // Get the last query filter,
      QueryFilter queryFilter = getLastQueryFilter();
      return queryFilter.getOrder() + 1;
   }


   public QueryFilter getLastQueryFilter() {
      List<QueryFilter> sortedQueryFilters = getSortedQueryFilters();
      // On an empty list this index is -1 and get throws IndexOutOfBoundsException;
      // generateQueryFilterOrder checks for empty first.
      return sortedQueryFilters.get(sortedQueryFilters.size() - 1);
   }


   public List<QueryFilter> getSortedQueryFilters() {
      // Sorting a copy keeps the stored list in its insertion sequence; Collections.sort is
      // stable, so filters sharing an order stay in that sequence.
      List<QueryFilter> sortedQueryFilters = new ArrayList<QueryFilter>(queryFilters);
      Collections.sort(sortedQueryFilters, QueryFilter.queryFilterOrderAscending);
      return sortedQueryFilters;
   }


   public static <T extends PersistentObject> Query<T> getQueryWithFilter(Class<T> clazz) {
      Query<T> query = new Query<T>(clazz);
      QueryFilter queryFilter = new QueryFilter();
      // Added while the list is empty, so the filter keeps order 0; its path and value stay null,
      // and EQ is set only afterwards.
      query.addQueryFilter(queryFilter);
      queryFilter.setOperatorType(OperatorType.EQ);
      return query;
   }


   public static <T extends PersistentObject> Query<T> getQueryWithFilter(Class<T> clazz, String path, String value) {
      Query<T> query = getQueryWithFilter(clazz);
      query.getQueryFilters().get(0).setPath(path);
      query.getQueryFilters().get(0).setValue(value);
      return query;
   }

}
