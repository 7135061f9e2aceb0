move 160 430 1.5
loop
rotate -360 30
