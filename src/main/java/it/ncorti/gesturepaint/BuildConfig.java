package it.ncorti.gesturepaint;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
