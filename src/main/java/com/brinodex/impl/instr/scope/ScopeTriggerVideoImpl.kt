/*
 * Holds the video trigger's line number, sync and standard settings. Assigning a value that
 * differs from the current one posts a sticky Type change event for the owning trigger.
 */
package com.brinodex.impl.instr.scope

import com.brinodex.instr.scope.trigger.IScopeTriggerVideo

class ScopeTriggerVideoImpl(trigger: ScopeTriggerImpl) : IScopeTriggerVideo {
    override var lineNumber by observableDiff(1, postTriggerImplTypeOnChangeHandler(trigger))
    override var sync by observableDiff(IScopeTriggerVideo.ScopeTriggerVideoSync.AllLine, postTriggerImplTypeOnChangeHandler(trigger))
    override var standard by observableDiff(IScopeTriggerVideo.ScopeTriggerVideoStandard.Ntsc, postTriggerImplTypeOnChangeHandler(trigger))
}
