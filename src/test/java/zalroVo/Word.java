/*
 * Gives the tests a model class: a word with a grade and a score, a lesson reachable by the path
 * "lesson.title", and a Noun subclass whose own field sits one class below the inherited ones.
 */
package zalroVo;

import zalroVo.util.PersistentObject;

/**
 * A model object as the application defines one.
 */
public class Word extends PersistentObject {

	private String foreignWord;
	private Integer grade;
	private Double score;
	private Lesson lesson;

	public Word(String foreignWord, Integer grade, Double score) {
		this.foreignWord = foreignWord;
		this.grade = grade;
		this.score = score;
	}

	@Override
	public String getObjectName() {
		// Names the Messages field "vocabulary", as PersistentObject asks.
		return "vocabulary";
	}

	public String getForeignWord() {
		return foreignWord;
	}

	public Integer getGrade() {
		return grade;
	}

	public void setGrade(Integer grade) {
		this.grade = grade;
	}

	public Double getScore() {
		return score;
	}

	public Lesson getLesson() {
		return lesson;
	}

	public void setLesson(Lesson lesson) {
		this.lesson = lesson;
	}

	public static class Lesson extends PersistentObject {

		private String title;

		public Lesson(String title) {
			this.title = title;
		}

		@Override
		public String getObjectName() {
			return "grammarExercise";
		}

		public String getTitle() {
			return title;
		}
	}

	public static class Noun extends Word {

		private String gender;

		public Noun(String foreignWord, String gender) {
			// Every Noun starts with grade 1 and no score.
			super(foreignWord, 1, null);
			this.gender = gender;
		}

		public String getGender() {
			return gender;
		}
	}
}
