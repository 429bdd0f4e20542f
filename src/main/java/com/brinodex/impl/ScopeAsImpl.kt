package com.brinodex.impl

import com.brinodex.instr.scope.IScope

/**
 * One object that both exposes the scope API and receives its data flow.
 */
interface ScopeAsImpl : ScopeDataFlowHandler, IScope
