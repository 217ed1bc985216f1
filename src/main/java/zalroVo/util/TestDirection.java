/*
 * Three test directions, each carrying a table name string; MIXED carries an empty one.
 */
package zalroVo.util;

public enum TestDirection {	
	FOREIGN_LANGUAGE_FIRST("ForeignLanguage"), 
	NATIVE_LANGUAGE_FIRST("NativeLanguage"),
	MIXED("");

	private String tableName;
    
	TestDirection(String tableName){
        this.tableName=tableName;
    }
    
	public TestDirection getOpposite() {
		// Every value except FOREIGN_LANGUAGE_FIRST, MIXED included, maps to
		// FOREIGN_LANGUAGE_FIRST.
		return this == FOREIGN_LANGUAGE_FIRST ? NATIVE_LANGUAGE_FIRST : FOREIGN_LANGUAGE_FIRST ;
	}

	public String getTableName() {
		return tableName;
	}


}
