/*
 * Checks the query layer against one Word that has a lesson. Filters written as field paths,
 * operators and string values decide whether the word belongs to the result. Each filter keeps an
 * order number that insertion shifts, and the reflection helpers find fields and methods up the
 * class tree.
 */
package zalroVo.query;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import zalroVo.Word;
import zalroVo.reflection.FieldHelper;

class QueryTest {

	/**
	 * JUnit builds a new instance for each test, so each test gets its own word, with the lesson
	 * set in the constructor.
	 */
	private final Word word = new Word("maison", 3, 2.5);

	QueryTest() {
		word.setLesson(new Word.Lesson("Lesson 1"));
	}

	@Test
	void filtersModelObjects() {
		Query<Word> query = Query.getQueryWithFilter(Word.class, "foreignWord", "maison");
		query.addQueryFilter("lesson.title", OperatorType.STARTS_WITH, "Lesson");
		assertTrue(QueryAnalyzer.isPartOfQueryResult(word, query));
		query.addQueryFilter("grade", OperatorType.GT, "3");
		// Grade 3 is not greater than "3", and one failing filter is enough to drop the word.
		assertFalse(QueryAnalyzer.isPartOfQueryResult(word, query));
	}

	@Test
	void followsPaths() {
		assertEquals("Lesson 1", QueryUtil.getPathValue("lesson.title", word));
		assertEquals("le", QueryUtil.getPathValue("gender", new Word.Noun("chat", "le")));
		// gender is declared in Noun and foreignWord in Word; the path finds both.
		assertEquals("chat", QueryUtil.getPathValue("foreignWord", new Word.Noun("chat", "le")));
		assertEquals(String.class, QueryUtil.getPathValueClass("lesson.title", Word.class));
		assertThrows(RuntimeException.class, () -> QueryUtil.getPathValue("noSuchField", word));
	}

	@Test
	void ordersTheFilters() {
		Query<Word> query = new Query<>(Word.class);
		query.addQueryFilter("foreignWord", "maison");
		query.addQueryFilter("grade", OperatorType.IS_NOT_NULL);
		QueryFilter first = new QueryFilter();
		QueryFilter second = new QueryFilter();
		query.addQueryFilters(List.of(first, second));
		assertEquals(List.of(0, 1, 2, 3), query.getQueryFilters().stream().map(QueryFilter::getOrder).toList());
		QueryFilter inserted = new QueryFilter();
		// Inserting at position 1 shifts the later filters, so second moves from order 3 to 4 and
		// stays last.
		query.addQueryFilter(1, inserted);
		assertSame(inserted, query.getSortedQueryFilters().get(1));
		assertSame(second, query.getLastQueryFilter());
		assertEquals(4, second.getOrder());
		assertTrue(query.hasMoreThanOneValidQueryFilter());
		// EQ needs a value, unlike IS_NOT_NULL above, so adding it without one throws.
		assertThrows(RuntimeException.class, () -> query.addQueryFilter("grade", OperatorType.EQ));
		QueryFilter firstNow = new QueryFilter();
		query.addQueryFilter(0, firstNow);
		assertSame(firstNow, query.getSortedQueryFilters().get(0));
		assertEquals(0, firstNow.getOrder());

		Query<Word> unfinished = Query.getQueryWithFilter(Word.class);
		unfinished.addQueryFilter("grade", OperatorType.IS_NOT_NULL);
		// Made with only a class, the first filter is not yet valid, so adding one more valid
		// filter still leaves just one.
		assertFalse(unfinished.hasMoreThanOneValidQueryFilter());
	}

	@Test
	void appliesTheOperatorRules() {
		assertTrue(OperatorType.CONTAINS.apply("maison", "ais", String.class));
		assertTrue(OperatorType.ENDS_WITH.apply("maison", "son", String.class));
		assertTrue(OperatorType.NE.apply("maison", "chat", String.class));
		assertTrue(OperatorType.LT.apply("9", "10", Integer.class));
		// The class decides the comparison: as Integer, 9 < 10, but as strings, "9" sorts after
		// "10".
		assertFalse(OperatorType.LT.apply("9", "10", String.class));
		assertTrue(OperatorType.GE.apply("2.5", "2.5", Double.class));
		assertTrue(OperatorType.IS_NULL.apply("", "", null));
		assertFalse(OperatorType.IS_NULL.apply("x", "", String.class));
		assertFalse(OperatorType.TRUE.apply("true", "", Boolean.class));
		assertTrue(OperatorType.TRUE.isBooleanType());
		assertSame(OperatorType.LE, OperatorType.getOperatorType("isLessThanOrEquals()"));
		// Lookup goes by display text, so a string that matches none of them, such as "contains"
		// here, gives null.
		assertNull(OperatorType.getOperatorType("contains"));
		assertSame(Association.AND_PARENTESIS, Association.getAssociation("and ("));
		assertNull(Association.getAssociation("xor"));
	}

	@Test
	void findsFieldsAndMethods() throws Exception {
		// Field lookup ignores case and searches the superclasses of Noun.
		assertEquals("foreignWord", FieldHelper.getField("FOREIGNWORD", Word.Noun.class).getName());
		assertThrows(RuntimeException.class, () -> FieldHelper.getField("noSuchField", Word.Noun.class));
		assertEquals(Word.class.getMethod("setGrade", Integer.class), FieldHelper.findAssignableMethod("setGrade", Integer.class, Word.Noun.class));
		// A null parameter type finds the getter with no parameters, which is declared in Word.
		assertEquals(Word.class.getMethod("getGrade"), FieldHelper.findAssignableMethod("getGrade", null, Word.Noun.class));
		// For a Noun, the class returned is its superclass Word.
		assertEquals(Word.class, FieldHelper.findModelClassToPut(new Word.Noun("chat", "le")));
	}
}
