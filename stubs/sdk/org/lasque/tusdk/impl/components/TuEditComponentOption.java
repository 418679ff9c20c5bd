package org.lasque.tusdk.impl.components;

/**
 * Stand-in for TuSDK: the options of an editor, for its cutting step and its first step. The
 * stand-in's editor hands the picture back unchanged, so they are only kept.
 */
public class TuEditComponentOption {

    private final StepOption cuter = new StepOption();
    private final StepOption entry = new StepOption();

    public StepOption editCuterOption() {
        return cuter;
    }

    public StepOption editEntryOption() {
        return entry;
    }

    public static class StepOption {
        private int ratioType;
        private boolean saveToAlbum;
        private boolean saveToTemp;
        private boolean autoRemoveTemp;

        public void setRatioType(int ratioType) {
            this.ratioType = ratioType;
        }

        public void setSaveToAlbum(boolean saveToAlbum) {
            this.saveToAlbum = saveToAlbum;
        }

        public void setSaveToTemp(boolean saveToTemp) {
            this.saveToTemp = saveToTemp;
        }

        public void setAutoRemoveTemp(boolean autoRemoveTemp) {
            this.autoRemoveTemp = autoRemoveTemp;
        }
    }
}
