package zalroVo.query;

import zalroVo.util.PersistentObject;

public class QueryAnalyzer {

   /**
    * Is the PersistentObject part of the query result?
    */
   public static <T extends PersistentObject> boolean isPartOfQueryResult(T persistentObject, Query<T> query) {
      // The persistent object matches the query?
      return isQueryMatch(persistentObject, query);
   }


   // A persistent object matches the query. This is done by
   // applying the path, operator and value from each query filter
   // on the persistent object. The object matches only if every
   // query filter applies.
   private static <T extends PersistentObject> boolean isQueryMatch(T persistentObject, Query<T> query) {
      // Every filter must match, so a query without filters matches every object.
      for (QueryFilter queryFilter : query.getQueryFilters()) {
         // If the queryFilter is a dummy (no path inputed)
         // ignore it.
         String path = queryFilter.getPath();
         if (path != null && path.length() != 0) {
            Object persistentObjectValue = QueryUtil.getPathValue(path, persistentObject);
            OperatorType operator = queryFilter.getOperatorType();
            // The property value is compared in its String.valueOf form, so null becomes "null"; a
            // missing filter value is passed as an empty string, and the class is null when the
            // property value is null.
            if (!operator.apply(String.valueOf(persistentObjectValue), queryFilter.getValue() == null ? "" : queryFilter.getValue(), persistentObjectValue == null ? null : persistentObjectValue.getClass())) {
               return false;
            }
         }
      }

      return true;
   }
}
