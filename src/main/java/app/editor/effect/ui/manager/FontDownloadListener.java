/*
 * Uses the paster listener's progress handling for a font file, only placing the font's cell after
 * every paster cell in the shared progress array.
 */
package app.editor.effect.ui.manager;

import com.aliyun.svideo.sdk.external.struct.form.FontForm;
import com.aliyun.svideo.sdk.external.struct.form.PasterForm;
import com.aliyun.svideo.sdk.external.struct.form.ResourceForm;
import com.torlalin.videoleap.maker.effectmanager.MoreCaptionActivity;

import java.util.List;

import app.download.DownloadTask;
import app.effect.mv.DownloadItem;

/**
 * Follows one font of a caption resource; its progress cell comes after those of the pasters.
 */
public class FontDownloadListener extends PasterDownloadListener {

    public FontDownloadListener(MoreCaptionActivity activity, List<DownloadTask> tasks, DownloadTask task, DownloadItem<ResourceForm> item, int[] progress, List<FontForm> fontForms, FontForm form, List<PasterForm> pasterForms, int position) {
        // The cell is the paster count plus the font's position among fonts. With 3 pasters, the
        // second font (indexOf 1) writes cell 4, so the array needs pasterForms.size() plus
        // fontForms.size() cells.
        super(activity, tasks, task, item, progress, pasterForms.size() + fontForms.indexOf(form), position);
    }
}
