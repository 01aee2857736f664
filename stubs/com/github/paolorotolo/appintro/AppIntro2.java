package com.github.paolorotolo.appintro;

/** Stand-in for AppIntro's AppIntro2: the same slide screen as AppIntro for its one caller. */
public class AppIntro2 extends AppIntro {
}
