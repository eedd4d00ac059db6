/*
 * Checks the question game. QuestionActivity asks QuestionShowActivity for a question, passing a
 * boolean array of solved animals. It gets back an index as a string, and the player must then tap
 * the button at that index. The show screen plays the sound of an unsolved animal and finishes
 * after four seconds, returning that index. Solving all twelve makes the background opaque and
 * stops the asking.
 */
package com.sytaro.aleksei.africananimals;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Arrays;

public class QuestionActivityTest extends AppTest {

    /** Returns index as QuestionShowActivity's answer to the question that quiz asked last. */
    static void answer(QuestionActivity quiz, int index) {
        // The pending request is taken off the queue, so each call answers a new question. It
        // fails with NullPointerException when none is pending.
        Intent asked = shadowOf(quiz).getNextStartedActivityForResult().intent;
        shadowOf(quiz).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putExtra(QuestionShowActivity.RESULT, String.valueOf(index)));
    }

    static void tap(QuestionActivity quiz, int index) {
        quiz.findViewById(quiz.idFromInt(index)).performClick();
    }

    @Test
    public void questionScreenPlaysTheOneUnsolvedAnimalAndReturnsItAfterFourSeconds() {
        QuestionActivity quiz = open(R.id.buttonQuestion, QuestionActivity.class).get();
        Intent asked = shadowOf(quiz).getNextStartedActivityForResult().intent;
        // A fresh quiz marks none of the twelve animals as solved.
        assertArrayEquals(new boolean[12], asked.getBooleanArrayExtra("array"));

        boolean[] solved = new boolean[12];
        Arrays.fill(solved, true);
        // Leaving only index 7 unsolved forces the choice. The sound must be eight1 and the result
        // "7", since indices start at zero and sound names count from one.
        solved[7] = false;
        QuestionShowActivity show = start(asked.putExtra("array", solved), QuestionShowActivity.class).get();
        assertEquals(colour("question_big"), shownColour(show.findViewById(R.id.background)));
        assertEquals(sound("eight1"), played.get(played.size() - 1));
        // Idling 3900 then 100 ms brackets the 4 s delay: not finished just before it, finished at
        // it.
        idle(Duration.ofMillis(3900));
        assertFalse(show.isFinishing());
        idle(Duration.ofMillis(100));
        assertTrue(show.isFinishing());
        // END shows the player was released when the show screen closed.
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        assertEquals(Activity.RESULT_OK, shadowOf(show).getResultCode());
        assertEquals("7", shadowOf(show).getResultIntent().getStringExtra(QuestionShowActivity.RESULT));
    }

    @Test
    public void onlyTheMatchingTapSolvesAndACancelledQuestionKeepsTheLastAnswer() {
        ActivityController<QuestionActivity> controller = open(R.id.buttonQuestion, QuestionActivity.class);
        QuestionActivity quiz = controller.get();
        answer(quiz, 3);

        tap(quiz, 0);
        // A wrong tap dims that button to half alpha, leaves it unsolved and asks no new question.
        assertEquals(0.5f, quiz.findViewById(quiz.idFromInt(0)).getAlpha(), 0f);
        assertFalse(quiz.arrayOfButtons[0]);
        assertNull(shadowOf(quiz).getNextStartedActivityForResult());

        tap(quiz, 3);
        assertEquals(1f, quiz.findViewById(quiz.idFromInt(3)).getAlpha(), 0f);
        // Peeking rather than taking leaves this request to be answered with a cancel below.
        Intent asked = shadowOf(quiz).peekNextStartedActivityForResult().intent;
        assertTrue(asked.getBooleanArrayExtra("array")[3]);

        // A cancel carries no data, and resultButton keeps 3, the answer to the last question.
        shadowOf(quiz).receiveResult(asked, Activity.RESULT_CANCELED, null);
        assertEquals(3, quiz.resultButton);

        goHome(controller);
        // Leaving through home releases the background image.
        assertEquals(0, shownColour(quiz.findViewById(R.id.background)));
    }

    @Test
    public void solvingAllTwelveMakesTheBackgroundOpaqueAndAsksNoMore() {
        QuestionActivity quiz = open(R.id.buttonQuestion, QuestionActivity.class).get();
        for (int i = 0; i < 12; i++) {
            // Half alpha holds as long as any animal is unsolved.
            assertEquals(0.5f, quiz.findViewById(R.id.background).getAlpha(), 0f);
            answer(quiz, i);
            tap(quiz, i);
        }
        assertEquals(1f, quiz.findViewById(R.id.background).getAlpha(), 0f);
        assertNull(shadowOf(quiz).getNextStartedActivityForResult());
    }
}
